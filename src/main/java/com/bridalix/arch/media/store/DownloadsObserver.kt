/*
 * Watches a stream of per-item store progress and passes each event on as multi-item progress. It
 * records the Uri of each finished item in its slot of the shared uris array. When the stream
 * ends, it hands that array on as a list, and it maps errors to a failing position.
 */
package com.bridalix.arch.media.store

import android.net.Uri

import com.bridalix.arch.media.protocol.exception.MXStoreException
import com.bridalix.arch.media.protocol.listener.OnDownloadsListener
import com.bridalix.arch.media.protocol.task.MXMultiStoreProgress
import com.bridalix.arch.media.protocol.task.MXStoreProgress

import io.reactivex.observers.DisposableObserver

class DownloadsObserver(private val listener: OnDownloadsListener?, private val urls: MutableList<String>, private val uris: Array<Uri?>) : DisposableObserver<MXStoreProgress>() {
    override fun onNext(t: MXStoreProgress) {
        val progress = MXMultiStoreProgress(t)

        listener?.onProgress(progress)

        // A Uri is recorded only when its item is complete and its position is below urls.size.
        // For this to hold, uris must be at least as long as urls.
        if (t.isComplete && progress.position < urls.size) {
            uris[progress.position] = t.uri
        }
    }

    override fun onComplete() {
        // Slots for items that never completed stay null in the list.
        listener?.onSuccess(uris.toMutableList())
    }

    override fun onError(e: Throwable) {
        // The failing position travels in the exception's extension
        val position = if (e is MXStoreException) ((e.extension as Int?) ?: 0) else -1
        listener?.onError(position, e)
    }
}
