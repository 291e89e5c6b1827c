/*
 * Annotation kept only in source, with an empty companion; nothing of it remains at runtime.
 */
package com.bridalix.akc.protocol.poster.entity

/**
 * 素材类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ContentType {
    companion object
}
