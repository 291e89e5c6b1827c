/*
 * Declares a cache-strategy marker annotation with an empty companion object; SOURCE retention
 * drops it after compilation.
 */
package com.bridalix.arch.net.protocol.cache

/**
 * 缓存策略
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MXNetCacheStrategy {
    companion object
}
