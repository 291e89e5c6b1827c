package com.bridalix.flutter.runtime.channel

import com.bridalix.flutter.runtime.MXActivityManager
import com.bridalix.flutter.runtime.model.successResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * page manager for flutter
 */
object PageManagerChannel : AbsChannel() {
    override fun getChannelName() = "page_manager"

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "goBack" -> {
                try {
                    // Navigation happens only for a positive skip count; otherwise the reply is false.
                    // Any exception from goBack reaches Dart as an error.
                    if (call.hasArgument("skip")) {
                        val skip = call.argument("skip") as Int?
                        if (skip != null && skip > 0) {
                            MXActivityManager.get().goBack(skip)
                            result.success(successResponse(true))
                            return
                        }
                    }
                    result.success(successResponse(false))
                } catch (e: Exception) {
                    result.error("goBack", e.message, null)
                }
            }
            else -> result.notImplemented()
        }
    }

}
