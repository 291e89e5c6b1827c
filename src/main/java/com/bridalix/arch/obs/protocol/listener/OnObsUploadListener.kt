/*
 * Callback for a single-file upload: the resulting URL on success, or the failure.
 */
package com.bridalix.arch.obs.protocol.listener

/**
 * 上传文件回调
 */
interface OnObsUploadListener {
    fun onUploadSuccess(url: String)
    fun onUploadFailed(throwable: Throwable)
}
