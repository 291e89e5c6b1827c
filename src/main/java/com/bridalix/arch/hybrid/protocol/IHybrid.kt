/*
 * Route service contract for the hybrid module. After init with a Context, it exposes a version, a
 * user agent, the JSBridgeHandlers and JSInterceptors added one by one, and a map of provider info
 * keyed by string.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Context

import androidx.collection.ArrayMap

import cn.altavik.android.rudolph.IRouteService

import com.bridalix.arch.hybrid.annotations.JSProviderInfo

interface IHybrid : IRouteService {
    fun init(context: Context)
    val version: String

    
    var userAgent: String?

    fun addJSBridgeHandler(handler: JSBridgeHandler)
    val jsBridgeHandler: List<JSBridgeHandler>

    fun addInterceptor(interceptor: JSInterceptor)
    val interceptors: List<JSInterceptor>

    val provides: ArrayMap<String, JSProviderInfo>
}
