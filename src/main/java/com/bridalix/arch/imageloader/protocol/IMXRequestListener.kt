/*
 * Request outcome callbacks, typed by the builder's resource type, each returning a Boolean.
 */
package com.bridalix.arch.imageloader.protocol

/**
 * 请求监听器
 */
interface IMXRequestListener<R> {
    fun onLoadFailed(e: Throwable?): Boolean
    fun onResourceReady(resource: R): Boolean
}
