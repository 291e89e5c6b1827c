/*
 * Declares a marker annotation with an empty companion object; SOURCE retention drops it after
 * compilation.
 */
package com.bridalix.arch.net.protocol.cache

@Retention(AnnotationRetention.SOURCE)
annotation class MXNetCacheHeaders {
    companion object
}
