/*
 * Reports one of three outcomes of recording a video: a possibly null video file, a failure, or
 * cancellation.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.io.MXVideoFile

interface OnTakeVideoCallback {
    fun onResult(file: MXVideoFile?)

    fun onFailed(throwable: Throwable)

    fun onCancel()
}
