package com.bridalix.arch.imageloader.protocol

/**
 * 图片下载监听器
 */
interface IMXDownloadListener<R> {
    /**
     * 资源准备完成
     */
    fun onResourceReady(resource: R)

    /**
     * 资源获取失败
     */
    fun onLoadFailed()
}
