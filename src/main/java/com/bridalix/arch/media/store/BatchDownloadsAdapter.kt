/*
 * Turns per-item progress from a multi-download into begin, progress and end callbacks for a batch
 * listener. Both an error and a finished batch reach that listener as the same onComplete call.
 */
package com.bridalix.arch.media.store

import android.net.Uri

import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.protocol.listener.OnBatchDownloadListener
import com.bridalix.arch.media.protocol.listener.OnDownloadsListener
import com.bridalix.arch.media.protocol.task.MXMultiStoreProgress

class BatchDownloadsAdapter(private val listener: OnBatchDownloadListener?) : OnDownloadsListener {
    /**
     * Holds the position last announced with onBegin. Starting at -1 means the first report, which
     * has position 0 or higher, always fires onBegin.
     */
    private var index = -1

    override fun onProgress(storeProgress: MXMultiStoreProgress) {
        if (storeProgress.position != index) {
            index = storeProgress.position
            listener?.onBegin(storeProgress.position)
        }

        // The percentage is progress divided by total, times 100. For example, 50 of 200 gives
        // 25.0. A total of 0 gives NaN or Infinity instead of throwing, because the division is
        // done in doubles.
        listener?.onProgress(storeProgress.position, storeProgress.total, storeProgress.progress, 100 * (storeProgress.progress.toDouble() / storeProgress.total.toDouble()))

        if (storeProgress.isComplete) {
            listener?.onEnd(storeProgress.position, storeProgress.uri)
        }
    }

    override fun onError(position: Int, e: Throwable) {
        MXLog.e("MXMediaStore", "download, error!", e)
        // The error only goes to the log, so the listener cannot tell a failed batch from one that
        // succeeded.
        listener?.onComplete()
    }

    override fun onSuccess(uris: List<Uri?>) {
        listener?.onComplete()
    }
}
