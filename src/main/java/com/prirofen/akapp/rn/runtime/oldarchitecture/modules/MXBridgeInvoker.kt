/*
 * Native module that gives JavaScript one promise-based method. invoke hands a JSON string to
 * MXChannelServiceRouter on the main thread and resolves the promise with the first JSON that the
 * router's callback delivers.
 */
package com.prirofen.akapp.rn.runtime.oldarchitecture.modules

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import java.util.UUID

class MXBridgeInvoker(val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    companion object {
        const val TAG = "MXBridgeInvoker";
    }


    /**
     * Main-looper handler, so the router call runs on the UI thread whichever bridge thread calls
     * invoke.
     */
    private var handler = Handler(Looper.getMainLooper())

    @ReactMethod
    fun invoke(json: String, promise: Promise) {
        handler.post {
            MXChannelServiceRouter.get().call(
                0,
                json,
                object : MXChannelCallback {
                    // A Promise can be settled only once, so any later onResult call is logged
                    // with this callback's random id instead of resolving again.
                    private var isResult = false
                    private val id = UUID.randomUUID().toString().replace("-", "")
                    override fun onResult(json: String) {
                        if (!isResult) {
                            promise.resolve(json)
                            isResult = true
                        } else {
                            Log.e(
                                TAG,
                                "",
                                Exception("重复回调！id=$id")
                            )
                        }
                    }
                })
        }
    }

    /**
     * JavaScript finds this module under this name, which is TAG.
     */
    override fun getName(): String {
        return TAG
    }

}
