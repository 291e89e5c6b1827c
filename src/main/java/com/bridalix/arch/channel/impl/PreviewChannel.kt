/*
 * Channel handler that opens the media preview screen for a list of image urls, starting at the
 * requested index, and answers the caller at once.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onSuccess
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter

/**
 * 预览：大图浏览图片
 */
class PreviewChannel : IMXChannel {

    fun previewShow(request: MXChannelRequest<PreviewBody>, callback: MXChannelCallback) {
        val urls = request.params.data?.urls
        // Null or empty urls report an argument error and open nothing.
        if (urls.isNullOrEmpty()) {
            callback.onArgumentError()
            return
        }
        // A missing index starts at the first image; the index is passed on unclamped.
        MediaPreviewActivityRouter.builder()
            .files(MediaFile.fromImages(urls))
            .position(request.params.data.index ?: 0)
            .build()
            .start(request.context)
        // Success is sent right after starting, not when the preview closes.
        callback.onSuccess(true)
    }

    /** The image urls and the one shown first. */
    @Keep
    data class PreviewBody(val urls: List<String>?, val index: Int?)
}
