package com.bridalix.arch.share.calback

/**
 * 申请回调
 */
interface OnResultCallback {

    /**
     * 回调结果给调用者
     * @param path 结果
     */
    fun onResult(path: String?)
}
