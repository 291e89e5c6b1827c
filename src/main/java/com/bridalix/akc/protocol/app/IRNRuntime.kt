/*
 * Declares a route-service contract for React Native support: sending an event on a named channel,
 * preloading a ReactRootView for an activity and module name, and turning a possibly null Gson
 * JsonObject into a Bundle or HashMap.
 */
package com.bridalix.akc.protocol.app

import android.app.Activity
import android.os.Bundle
import cn.altavik.android.rudolph.IRouteService
import com.facebook.react.ReactRootView
import com.google.gson.JsonObject

/**
 * @description: app层实现该接口
 */
interface IRNRuntime : IRouteService {

    /**
     * The payload is nullable and untyped, so callers may send no params.
     */
    fun sendEvent(channelName: String, params: Any?)

    /**
     * 预加载 ReactRootView
     */
    fun preloader(activity: Activity, moduleName: String): ReactRootView?

    /**
     * JsonObject -> Bundle
     */
    fun toBundle(jsonObject: JsonObject?): Bundle

    /**
     * JsonObject -> Map
     */
    fun toMap(jsonObject: JsonObject?): HashMap<String, Any?>
}
