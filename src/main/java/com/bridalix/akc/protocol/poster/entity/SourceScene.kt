/*
 * Annotation kept only in source, not in class files or at runtime; its companion object is empty.
 */
package com.bridalix.akc.protocol.poster.entity

@Retention(AnnotationRetention.SOURCE)
annotation class SourceScene {
    companion object {

    }
}
