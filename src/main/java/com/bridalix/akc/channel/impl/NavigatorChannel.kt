/*
 * Serves the page navigation channel calls. A push reads a url and an optional JSON params object
 * from the request and opens the url through the router. A pop finishes the activity the request
 * came from. Each call answers the callback once: an argument error or error when input is
 * missing, or success after the page action.
 */
package com.bridalix.akc.channel.impl

import androidx.annotation.Keep
import cn.altavik.android.rudolph.Rudolph
import com.google.gson.JsonObject
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog

/**
 * 页面导航：按路由地址打开页面，或关闭当前页面
 */
class NavigatorChannel : IMXChannel {

    /**
     * Opens the url through the router; each param goes along as a string extra.
     */
    fun natNavigatePush(request: MXChannelRequest<NavigateBody>, callback: MXChannelCallback) {
        val body = request.params.data
        val url = body?.url
        // A missing or blank url is an argument error, and nothing is opened.
        if (url.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }
        MXLog.i(TAG, "natNavigatePush, url=$url")
        val builder = Rudolph.builder(url)
        // Primitive values go as plain text: {"id":5} gives "5". Objects, arrays and JSON null go
        // as JSON text: {"a":{"b":1}} gives {"b":1}, and null gives "null".
        body.params?.entrySet()?.forEach {
            builder.putExtra(it.key, if (it.value.isJsonPrimitive) it.value.asString else it.value.toString())
        }
        // Success is reported once open returns, without waiting for the page.
        builder.build().open(request.context)
        callback.onSuccess()
    }

    /**
     * Closes the page the call came from.
     */
    fun natNavigatePop(request: MXChannelRequest<JsonObject>, callback: MXChannelCallback) {
        val activity = request.activity
        // A missing activity, or one already finishing, gives an error instead of a second finish.
        if (activity == null || activity.isFinishing) {
            callback.onError("no page to pop")
            return
        }
        activity.finish()
        callback.onSuccess()
    }

    /**
     * Keep holds the field names through shrinking so JSON maps onto them.
     */
    @Keep
    data class NavigateBody(
        var url: String? = null,
        var params: JsonObject? = null
    )

    companion object {
        private const val TAG = "NavigatorChannel"
    }
}
