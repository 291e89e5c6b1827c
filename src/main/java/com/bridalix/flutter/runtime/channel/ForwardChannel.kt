/*
 * Passes sharing requests from Flutter to MXFlutterRuntimeRouter, together with FlutterBoost's
 * current activity. Every method needs a "forwardResponse" string. Images and links parse it as
 * JSON, while text and video use it as it stands. Each handled method replies "success" as soon as
 * the work is dispatched, not when forwarding finishes. A missing argument or an unknown method
 * replies notImplemented.
 */
package com.bridalix.flutter.runtime.channel

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.model.buildResponse
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.flutter.runtime.utils.FlutterPermissionUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object ForwardChannel : AbsChannel() {

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        if (!call.hasArgument("forwardResponse")) {
            result.notImplemented()
            return
        }

        val resultStr = call.argument<String>("forwardResponse")

        when (call.method) {
            "forwardImages" -> {
                // Expects a JSON array of strings, e.g. ["a.jpg","b.jpg"]; an empty array skips
                // forwarding but still replies success.
                val list = GsonBuilder().create().fromJson<List<String>>(resultStr,
                        object : TypeToken<List<String>>() {
                        }.type)
                if (list.isNotEmpty()) {
                    MXFlutterRuntimeRouter.get().forwardImages(FlutterBoost.instance().currentActivity(), list)
                }
                result.success(buildResponse("success"))
            }
            "forwardVideo" -> {
                val activity = FlutterBoost.instance().currentActivity()
                // The video is forwarded only when the permission callback reports 1, which may
                // happen after the success reply below has already been sent.
                FlutterPermissionUtil.requestWritePermission(activity,
                        object : FlutterPermissionUtil.PermissionCallbackListener {
                            override fun onPermissionResult(i: Int) {
                                if (i == 1) {
                                    if (!TextUtils.isEmpty(resultStr)) {
                                        // The current activity is read again inside the callback,
                                        // so it can differ from the activity that asked for
                                        // permission.
                                        MXFlutterRuntimeRouter.get().forwardVideo(FlutterBoost.instance().currentActivity(), resultStr)
                                    }
                                }
                            }
                        })
                result.success(buildResponse("success"))
            }
            "forwardText" -> {
                if (!TextUtils.isEmpty(resultStr)) {
                    MXFlutterRuntimeRouter.get().forwardText(FlutterBoost.instance().currentActivity(), resultStr)
                }
                result.success(buildResponse("success"))
            }
            //转发链接
            "forwardLink" -> {
                // Expects a JSON object such as {"url":"…"} and parses it into a map; an empty
                // object skips forwarding but still replies success.
                val forwardResponse = GsonBuilder().create().fromJson<Map<String, Any>>(resultStr,
                        object : TypeToken<Map<String, Any>>() {
                        }.type)
                if (forwardResponse.isNotEmpty()) {
                    MXFlutterRuntimeRouter.get().forwardLink(FlutterBoost.instance().currentActivity(), forwardResponse)
                }
                result.success(buildResponse("success"))
            }
            else -> result.notImplemented()
        }
    }

    override fun getChannelName(): String {
        return "forward"
    }
}
