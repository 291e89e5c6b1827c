/*
 * Sends save and download requests to either the image store or the video store, depending on what
 * each says it supports. Base64 data always goes to the image store.
 */
package com.bridalix.arch.media.store

import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.protocol.IMXMediaStore
import com.bridalix.arch.media.protocol.listener.OnDownloadListener
import com.bridalix.arch.media.protocol.listener.OnSaveListener

import java.io.File

class MediaStore : IMXMediaStore {
    companion object {}

    private var imageStore: ImageStore = ImageStore()
    private var videoStore: VideoStore = VideoStore()

    override fun save(file: File, listener: OnSaveListener?) {
        // The image store is checked first, so a file that both stores accept is saved as an
        // image.
        if (imageStore.canSupport(file)) {
            imageStore.save(file, listener)
        } else if (videoStore.canSupport(file)) {
            videoStore.save(file, listener)
        } else {
            // For an unsupported file the listener is never called, so the caller gets no result.
            MXLog.e("MXMediaStore", "don't support! file=$file")
        }
    }

    override fun saveBase64(base64: String?, listener: OnSaveListener?) {
        // There is no check on the data type here, since ImageStore does all of the parsing.
        imageStore.saveBase64(base64, listener)
    }

    override fun download(url: String, listener: OnDownloadListener?): IMXMediaStore.IStoreTask? {
        // Uses the same order as save: image first, then video.
        return if (imageStore.canSupport(url)) {
            imageStore.download(url, listener)
        } else if (videoStore.canSupport(url)) {
            videoStore.download(url, listener)
        } else {
            MXLog.e("MXMediaStore", "don't support! url=$url")
            // Returns no task for an unsupported URL, and the listener is never called.
            null
        }
    }
}
