/*
 * Reports one of three outcomes: the chosen files, a failure, or cancellation.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.io.MXMediaFile

interface OnChooseCallback {
    fun onResult(files: List<MXMediaFile>)

    fun onFailed(throwable: Throwable)

    fun onCancel()
}
