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
                    // Navigation and a reply happen only for a positive skip count. Any exception
                    // from goBack reaches Dart as notImplemented, not as an error.
                    if (call.hasArgument("skip")) {
                        val skip = call.argument("skip") as Int?
                        if (skip != null && skip > 0) {
                            MXActivityManager.get().goBack(skip)
                            result.success(successResponse(true))
                        }
                    }
                } catch (e: Exception) {
                    result.notImplemented()
                }
            }
            else -> result.notImplemented()
        }
    }

}
