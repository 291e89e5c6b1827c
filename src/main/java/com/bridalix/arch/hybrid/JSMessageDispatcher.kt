/*
 * Routes JSON messages from a hybrid web page to native handlers and answers through the view's
 * callback script. init binds an IHybridView, builds the group-to-provider map from the router's
 * provides entries, and subscribes to lifecycle events, which are then passed on to every
 * provider. handler reads method, callback and params, then offers the call to router
 * interceptors, the provider for the method's group, and the router's bridge handlers, in that
 * order, stopping at the first one that takes it. Failures and unclaimed methods are answered with
 * error codes through the same callback.
 */
package com.bridalix.arch.hybrid

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.hybrid.protocol.IJSProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.JSResponse
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.logger.core.MXLog

class JSMessageDispatcher : LifecycleObserver {
    private var mView: IHybridView? = null

    private val gson by lazy {
        GsonBuilder()
            .create()
    }
    /**
     * Keyed by the first two dot-separated parts of a method name; each group holds one provider,
     * created once and reused for every call and lifecycle event.
     */
    private val group2Services: MutableMap<String, IJSProvider> = androidx.collection.ArrayMap()

    fun init(view: IHybridView) {
        MXLog.i(TAG, "init")
        this.mView = view
        initProviders()
        // Providers are registered before this call because the lifecycle replays missed events
        // such as ON_CREATE to a new observer right away.
        view.lifecycle.addObserver(this)
    }


    fun handler(message: String) {
        var method: String? = null
        var group: String? = null
        var params: JsonElement? = null
        var callbackId: String? = null
        try {
            // Any exception while reading the message ends handling with only a log entry; no
            // callback id is known yet, so nothing is reported to the page.
            val jsonObject = gson.fromJson(message, JsonObject::class.java)
            val methodElement: JsonElement? = jsonObject["method"]
            // If method is missing or not a primitive, all four fields stay null and dispatch
            // still goes on with a null method.
            if (methodElement != null && methodElement.isJsonPrimitive) {
                method = methodElement.asString
                if (method.isNullOrBlank()) {
                    MXLog.p(TAG, "参数错误,method不能为空！")
                    return
                }
                // Example: "app.device.getInfo" gives group "app.device"; a name with no dot
                // leaves group null, so no provider is looked up.
                val split: List<String> = method.split("\\.".toRegex())
                if (split.size >= 2) {
                    group = "${split[0]}.${split[1]}"
                }
                val callbackElement: JsonElement? = jsonObject["callback"]
                callbackId = if (callbackElement == null || !callbackElement.isJsonPrimitive) {
                    null
                } else {
                    callbackElement.asString
                }
                params = jsonObject["params"]
            }
        } catch (e: Exception) {
            MXLog.p(TAG, "参数错误：$message", e)
            return
        }

        MXLog.i(TAG, "handler, method:$method, callbackId:$callbackId")
        // Each reply is sent only when the page supplied a non-empty callback id; otherwise
        // successes are dropped silently.
        val jsCallback = object : JSCallback {
            override fun onSucceed() {
                if (!callbackId.isNullOrEmpty()) {
                    mView?.execCallbackJs(callbackId, gson.toJson(JSResponse.createSucceed<Any>()))
                }
            }

            override fun onSucceed(data: Any?) {
                if (!callbackId.isNullOrEmpty()) {
                    mView?.execCallbackJs(callbackId, gson.toJson(JSResponse.createSucceed(data)))
                }
            }

            // Flat reply without the JSResponse wrapper: key "token" with data "abc" yields
            // {errno:0, code:0, message:"Succeed!", token:"abc"}, and null data omits the key.
            override fun onSucceedV1(key: String?, data: Any?) {
                if (!callbackId.isNullOrEmpty()) {
                    val ret = ArrayMap<String, Any?>()
                    ret["errno"] = 0
                    ret["code"] = 0
                    ret["message"] = "Succeed!"
                    if (data != null) {
                        ret[key] = data
                    }
                    mView?.execCallbackJs(callbackId, gson.toJson(ret))
                }
            }

            override fun onSucceedV1(data: Map<String, Any?>?) {
                if (!callbackId.isNullOrEmpty()) {
                    // If the given map casts to a mutable map, the status fields are written into
                    // it, overwriting same-named keys; otherwise, including null, a fresh empty
                    // map is sent, so the caller's entries are lost.
                    val ret = (data as? MutableMap<String, Any?>) ?: hashMapOf()
                    ret["errno"] = 0
                    ret["code"] = 0
                    ret["message"] = "Succeed!"
                    mView?.execCallbackJs(callbackId, gson.toJson(ret))
                }
            }

            override fun onError(errCode: Int, errMessage: String?) {
                // Interceptors hear about every error, even when there is no callback id to
                // answer.
                for (interceptor in MXHybridRouter.get().interceptors) {
                    interceptor.onError(errCode, errMessage)
                }
                if (!callbackId.isNullOrEmpty()) {
                    mView?.execCallbackJs(callbackId, gson.toJson(JSResponse.createFailed<Any>(errCode, errMessage)))
                }
            }
        }

        // The first taker wins: an interceptor returning true, then the group's provider, then a
        // bridge handler returning true; error 103 means no one claimed the method.
        try {
            for (interceptor in MXHybridRouter.get().interceptors) {
                if (interceptor.intercept(mView, method, params, jsCallback)) {
                    MXLog.i(TAG, "Method \"$method\" intercept!")
                    return
                }
            }

            if (!group.isNullOrBlank()) {
                group2Services[group]?.let {
                    it.handler(method, params, jsCallback)
                    return
                }
            }

            MXHybridRouter.get().jsBridgeHandler.forEach { handler ->
                if (handler.call(mView, method!!, params, jsCallback)) {
                    return
                }
            }
            MXLog.e(TAG, "Method \"$method\" no support!")
            jsCallback.onError(103, "method \"$method\" no support!")
        } catch (ex: HybridException) {
            jsCallback.onError(ex.code, ex.message)
            MXLog.e(TAG, "${ex.message},Message:$message", ex)
        } catch (ex: Exception) {
            jsCallback.onError(104, ex.message)
            MXLog.e(TAG, "Error:${ex.message},Message:$message", ex)
        }
    }

    /**
     * Entries already present are kept, and only classes that implement IJSProvider are created,
     * through their no-argument constructor. One try wraps the whole loop, so a class that fails
     * to load or construct stops registration of all entries after it.
     */
    private fun initProviders() {
        try {
            //GroupServices
            MXHybridRouter.get().provides.forEach { entry ->
                val group = entry.key
                val className = entry.value.target
                var instance = group2Services[group]
                if (instance == null) {
                    // 动态加载Class类，并判断实例化对象
                    val instanceClass = Class.forName(className)
                    if (IJSProvider::class.java.isAssignableFrom(instanceClass)) {
                        instance = instanceClass.newInstance() as IJSProvider
                    }
                }
                if (instance != null) {
                    group2Services[group] = instance
                }
            }
        } catch (e: Exception) {
            Log.i(TAG, "initServices failed!", e)
        }
    }

    /**
     * Casts the owner to IHybridView and guards each provider separately, so one failing onCreate
     * does not skip the rest; the other lifecycle methods have no such guard.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner?) {
        MXLog.i(TAG, "onCreate")
        group2Services.values.forEach {
            try {
                it.onCreate(owner as IHybridView)
            } catch (e: Exception) {
                MXLog.e(TAG, e)
            }
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner?) {
        MXLog.i(TAG, "onStart")
        group2Services.values.forEach {
            it.onStart()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner?) {
        MXLog.i(TAG, "onPause")
        // The page hears onPause before the providers do; onResume below keeps the same order.
        mView?.execSendEvent("onPause")
        group2Services.values.forEach {
            it.onPause()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner?) {
        MXLog.i(TAG, "onResume")
        mView?.execSendEvent("onResume")
        group2Services.values.forEach {
            it.onResume()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        MXLog.i(TAG, "onDestroy")
        group2Services.values.forEach {
            it.onDestroy()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner?) {
        MXLog.i(TAG, "onStop")
        group2Services.values.forEach {
            it.onStop()
        }
    }

    /**
     * This method and the two below carry no lifecycle annotation, so they run only when called
     * directly.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MXLog.i(TAG, "onActivityResult, requestCode=$requestCode,resultCode=$resultCode")
        group2Services.values.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        MXLog.i(TAG, "onSaveInstanceState")
        group2Services.values.forEach {
            it.onSaveInstanceState(outState)
        }
    }

    fun onVisibleChanged(isVisibleToUser: Boolean) {
        MXLog.i(TAG, "onVisibleChanged,$isVisibleToUser")
        group2Services.values.forEach {
            it.onVisibleChanged(isVisibleToUser)
        }
    }

    companion object {
        private const val TAG = "JSMessageDispatcher"
    }
}
