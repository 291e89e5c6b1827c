/*
 * Callback for a multi-file upload: all resulting URLs on success, or the failure.
 */
package com.bridalix.arch.obs.protocol.listener

/**
 * 上传文件回调
 */
interface OnObsUploadFilesListener {
    fun onUploadSuccess(urls: List<String>)
    fun onUploadFailed(throwable: Throwable)
}
