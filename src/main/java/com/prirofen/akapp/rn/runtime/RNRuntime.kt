/*
 * Provides the IRNRuntime service at a route. It can preload a non-Fabric root view for a module
 * on the application's ReactInstanceManager, and it sends named events to scripts through the
 * device event emitter. It also converts JsonObject values into maps and bundles. All of it relies
 * on the application being a ReactApplication. Failures are logged and turned into a null result
 * or a dropped event, never thrown to the caller.
 */
package com.prirofen.akapp.rn.runtime

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.rn.runtime.utils.safeToJsonString
import com.prirofen.akapp.rn.runtime.utils.toBundle
import com.prirofen.akapp.rn.runtime.utils.toMap
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.bridalix.akc.protocol.app.IRNRuntime
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.getGson

@Route("/rn/runtime")
@Export
class RNRuntime : IRNRuntime {
    private val branch = "origin_main"

    override fun init(bundle: Bundle?) {

    }

    override fun preloader(activity: Activity, moduleName: String): ReactRootView? {
        try {
            MXLog.i("RNRuntime", "preloader")
            // A failed cast of the application, or a failure to start the app, lands in the catch
            // below, and the caller gets null.
            val reactRootView = ReactRootView(activity)
            reactRootView.setIsFabric(false)
            val reactApplication = activity.application as ReactApplication
            reactRootView.startReactApplication(reactApplication.reactNativeHost.reactInstanceManager, moduleName)
            MXLog.i("RNRuntime", "preloader success!")
            return reactRootView
        } catch (e: Exception) {
            MXLog.e("RNRuntime", "preloader error!", e)
        }
        return null
    }

    @SuppressLint("VisibleForTests")
    override fun sendEvent(channelName: String, params: Any?) {
        try {
            // Returns quietly, with no log, when the application context is not a
            // ReactApplication.
            val reactApplication = MXApp.getContext().applicationContext as? ReactApplication ?: return
            val reactInstanceManager = reactApplication.reactNativeHost.reactInstanceManager
            val mReactContext = reactInstanceManager?.currentReactContext
            val mEmitter = mReactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            // With no current React context the event is logged and dropped, not queued for later.
            if (mEmitter == null) {
                MXLog.e("RNRuntime", "sendEvent \"$channelName\" failed, emitter is null!")
                return
            }
            val data = Arguments.createMap()
            data.putString("channelName", channelName)
            try {
                // Gson can overflow the stack, for example on cyclic object graphs. That case
                // retries with the fallback serializer. If the fallback also fails, the event is
                // still emitted, just without a "param" entry.
                val param = getGson().toJson(params)
                data.putString("param", param)
            }catch (error : StackOverflowError) {
                MXLog.i("RNRuntime", "sendEvent StackOverflowError error, try to safeToJsonString... ")
                try {
                    val param = params.safeToJsonString()
                    data.putString("param", param)
                } catch (error : Exception) {
                    MXLog.i("RNRuntime","sendEvent safeToJsonString error..")
                }
            }
            // Every event goes out under this one emitter name. The real channel travels inside
            // the payload as channelName.
            mEmitter.emit("__rn_bridge_name", data)
            MXLog.i("RNRuntime", "sendEvent \"$channelName\" success!")
        } catch (e: Exception) {
            MXLog.e("RNRuntime", "sendEvent \"$channelName\" error!", e)
        }
    }

    override fun toMap(jsonObject: JsonObject?): HashMap<String, Any?> {
        // Copies the converted map into a new HashMap to match the interface's return type.
        return HashMap<String, Any?>(jsonObject.toMap())
    }

    override fun toBundle(jsonObject: JsonObject?): Bundle {
        return jsonObject.toBundle()
    }

    companion object
}
