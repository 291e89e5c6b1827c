/*
 * Forwards tracking requests from the channel to the Mark service: page views, actions, and a
 * lookup of the current and previous page names. Each handler reads the optional TrackBody from
 * the request. trackPageView and trackAction reply only when their required name is present.
 * trackFetchContext always replies.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep
import com.bridalix.arch.basic.pageName
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent
import com.bridalix.arch.mark.protocol.bean.event.MXEvent

/**
 * Track 打点接口
 */
class TrackChannel : IMXChannel {

    fun trackPageView(
        request: MXChannelRequest<TrackBody>,
        callback: MXChannelCallback
    ) {
        // If the body or pageName is missing, the method returns without invoking the callback, so
        // the caller gets no reply at all.
        val pageName = request.params.data?.pageName
        if (pageName != null) {
            val data = PageData(request.context)
            data.attach(request.params.data?.properties)
            data.pageName = pageName
            Mark.get().pageView(request.context, data)
            request.activity?.pageName = pageName
            callback.onSuccess()
        }
    }

    fun trackAction(request: MXChannelRequest<TrackBody>, callback: MXChannelCallback) {
        // actionName is required. Without it no event is sent and the callback is never called.
        val code = request.params.data?.actionName
        if (null != code) {
            val event: AbsEvent<MXEvent> = MXEvent(code, request.context)
            // pageName and properties may be null here and are passed to the event builder
            // unchanged.
            event.pageName(request.params.data?.pageName)
                .attach(request.params.data?.properties).send()
            callback.onSuccess()
        }
    }

    fun trackFetchContext(
        request: MXChannelRequest<Any>,
        callback: MXChannelCallback
    ) {
        val pageArgs: MarkPageArgs
        val activity = request.activity
        // A lookup by activity is used when the request has one. Otherwise page args are resolved
        // from the plain context.
        if (null != activity) {
            pageArgs = Mark.get().getPageService().getPageArgsOfActivity(activity)
        } else {
            pageArgs = Mark.get().getPageService().getPageArgsOfContext(request.context)
        }

        // Null names become empty strings, so both keys are always present. For example, with no
        // previous view the result is pageName "home" and prePageName "".
        callback.onSuccess(
            mapOf(
                "pageName" to (pageArgs.pageName ?: ""),
                "prePageName" to (pageArgs.previousView?.pageName ?: "")
            )
        )
    }

    companion object {
    }

    @Keep
    data class TrackBody(
        var pageName: String?,
        var properties: Map<String, Any>?,
        var actionName: String?
    )
}
