/*
 * Callbacks for downloading several items: progress comes as one MXMultiStoreProgress object,
 * success as a list of uris that may hold nulls, and errors with the failing position.
 */
package com.bridalix.arch.media.protocol.listener

import android.net.Uri
import com.bridalix.arch.media.protocol.task.MXMultiStoreProgress

interface OnDownloadsListener {

    fun onProgress(storeProgress: MXMultiStoreProgress)

    fun onSuccess(uris: List<Uri?>)

    fun onError(position: Int, e: Throwable)

    /**
     * Defaults to a no-op, so implementers may leave cancellation unhandled.
     */
    fun onCancel() {}
}
