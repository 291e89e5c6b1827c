/*
 * Source-only annotation marking the Int of IMXRequestBuilder.priority; it declares no constants.
 */
package com.bridalix.arch.imageloader.protocol

@Retention(AnnotationRetention.SOURCE)
annotation class MXPriority {
    companion object
}
