/*
 * Serves the floating page channel calls. A present call reads a page name, title, source and
 * business info from the request. It opens that RN component in a transparent activity with those
 * values in a Bundle. A dismiss call finishes the activity the request came from. Each call
 * answers its callback once.
 */
package com.bridalix.akc.channel.impl

import android.os.Bundle
import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog

/**
 * 浮层路由：以透明容器打开浮层页面，或关闭当前浮层
 */
class RouterChannel : IMXChannel {

    /**
     * Opens the floating page by its RN component name in a transparent container; the title,
     * source and business data go to the page as params, bizInfo as JSON text.
     */
    fun natRouterPresentFloating(
        request: MXChannelRequest<RouterPresentFloating>,
        callback: MXChannelCallback
    ) {
        val body = request.params.data
        val pageName = body?.pageName
        // A null or blank page name is an argument error, and nothing opens.
        if (pageName.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }
        MXLog.i(TAG, "natRouterPresentFloating, pageName=$pageName")
        val params = Bundle()
        // Title and src are put even when null, so the keys are always present.
        params.putString("title", body.title)
        params.putString("src", body.src)
        // No bizInfo means no key. A JSON string goes in unquoted: "abc" gives abc. An object goes
        // in as JSON text: {"k":1} gives {"k":1}.
        body.bizInfo?.let {
            params.putString("bizInfo", if (it.isJsonPrimitive) it.asString else it.toString())
        }
        // The page name picks the RN component; the Bundle goes along as its params.
        RNTransparentActivityRouter.builder()
            .componentName(pageName)
            .params(params)
            .buildStart(request.context)
        // Success means the start was asked for, not that the page is showing.
        callback.onSuccess()
    }

    /**
     * Closes the floating page the call came from.
     */
    fun natRouterDismissFloating(
        request: MXChannelRequest<JsonObject>,
        callback: MXChannelCallback
    ) {
        val activity = request.activity
        // A missing or finishing activity is reported as no floating page.
        if (activity == null || activity.isFinishing) {
            callback.onError("no floating page")
            return
        }
        activity.finish()
        callback.onSuccess()
    }

    /**
     * Keep holds the field names for JSON mapping; bizInfo stays a JsonElement so any JSON shape
     * is accepted.
     */
    @Keep
    data class RouterPresentFloating(
        var title: String? = null,
        var pageName: String? = null,
        var src: String? = null,
        var bizInfo: JsonElement? = null
    )

    companion object {
        private const val TAG = "RouterChannel"
    }
}
