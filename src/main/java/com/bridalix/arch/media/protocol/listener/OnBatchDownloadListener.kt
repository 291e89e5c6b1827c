/*
 * Callbacks for a multi-item download where each item is identified by its position; onEnd may get
 * a null uri, and onComplete takes no arguments.
 */
package com.bridalix.arch.media.protocol.listener

import android.net.Uri

interface OnBatchDownloadListener {
    fun onBegin(position: Int)
    fun onEnd(position: Int, uri: Uri?)
    fun onProgress(position: Int, total: Long, progress: Long, percent: Double)
    fun onComplete()
}
