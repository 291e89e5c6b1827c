/*
 * Helpers that build one envelope with code, message and data. The shared gson serializes it, and
 * the result goes to the callback's string onResult. Every helper returns the callback so calls
 * can be chained, and every error path ends as code 1.
 */
package com.bridalix.arch.channel.protocol

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.utils.gson

/**
 * With the defaults this is a success. For example, onSuccess(5) builds the map code 0, message
 * "success", data 5.
 */
fun MXChannelCallback.onResult(code: Int = 0, message: String? = "success", data: Any? = null): MXChannelCallback {
    val result = mapOf(
        "code" to code,
        "message" to message,
        "data" to data,
    )
    onResult(gson.toJson(result))
    return this
}

fun MXChannelCallback.onSuccess(data: Any? = null): MXChannelCallback {
    onResult(data = data)
    return this
}

fun MXChannelCallback.onError(throwable: Throwable): MXChannelCallback {
    // If the throwable has no message, the message passed on is null.
    onError(throwable.message)
    return this
}

fun MXChannelCallback.onError(errorMessage: String?): MXChannelCallback {
    onResult(code = 1, message = errorMessage)
    return this
}

fun MXChannelCallback.onArgumentError(): MXChannelCallback {
    onError("参数错误, 缺少必要参数！")
    return this
}

fun MXChannelCallback.onNotSupported(): MXChannelCallback {
    onError("暂不支持！")
    return this
}

