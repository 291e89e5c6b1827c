/*
 * Reports one of three outcomes of taking a photo: a possibly null image file, a failure, or
 * cancellation.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.io.MXImageFile

interface OnTakePhotoCallback {
    fun onResult(file: MXImageFile?)

    fun onFailed(throwable: Throwable)

    fun onCancel()
}
