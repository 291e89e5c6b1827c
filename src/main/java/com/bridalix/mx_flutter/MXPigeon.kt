/*
 * Bridges Flutter and native channel services over the Pigeon APIs, and register must run first.
 * It builds FLTApi on the plugin's binary messenger and installs a NATApi handler. That handler
 * forwards each JSON request from Flutter to MXChannelServiceRouter and replies at most once.
 * action sends in the other direction by wrapping a channel name and params into JSON for FLTApi.
 * Native services can push events to Flutter through the same action path.
 */
package com.bridalix.mx_flutter

import android.util.Log
import com.google.gson.Gson
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.logger.core.MXLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import java.util.UUID

object MXPigeon {
    /**
     * Null until register runs; while it is null, action sends nothing.
     */
    private var fltApi: Pigeon.FLTApi? = null

    fun register(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        MXLog.i("MXPigeon", "register")
        val binaryMessenger: BinaryMessenger = flutterPluginBinding.binaryMessenger
        fltApi = Pigeon.FLTApi(binaryMessenger)
        Pigeon.NATApi.setup(binaryMessenger) { jsonString, result ->
            MXChannelServiceRouter.get()
                .call(1, jsonString, object : MXChannelCallback {
                    // Used only to tag the duplicate-reply log; dashes are stripped, leaving 32
                    // hex characters.
                    var id = UUID.randomUUID().toString().replace("-", "")
                    var isResult = false

                    override fun callbackAction(name: String, param: Any?) {
                        // Service-initiated events go to Flutter with no reply callback.
                        action(name, param)
                    }

                    override fun onResult(json: String) {
                        // A Flutter reply may be sent once; any later onResult is logged with the
                        // id instead.
                        if (!isResult) {
                            result.success(json)
                            isResult = true
                        } else {
                            Log.e("MXPigeon", "", Exception("重复回调！id=$id"))
                        }
                    }
                })
        }
    }

    fun action(channelName: String, params: Any?, callback: OnActionCallback? = null) {
        val args: MutableMap<String, Any?> = mutableMapOf()
        args["channelName"] = channelName
        args["params"] = params
        try {
            // For example, action("x", 1) serializes to {"channelName":"x","params":1};
            // serialization errors are caught and logged.
            val s = Gson().toJson(args)
            // The callback receives Flutter's reply string; with no callback, the reply is
            // ignored.
            fltApi?.invoke(s) { callback?.onResult(it) }
        } catch (e: Exception) {
            Log.e("MXPigeon", "action error!", e)
        }
    }

    interface OnActionCallback {
        fun onResult(data: String)
    }
}
