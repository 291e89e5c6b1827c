/*
 * Annotation kept only in source, so it is discarded at compile time; its companion object is
 * empty.
 */
package com.bridalix.akc.protocol.poster.entity

/**
 * 载体元素
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CarrierElement {
    companion object
}
