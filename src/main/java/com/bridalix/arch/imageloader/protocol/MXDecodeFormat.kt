/*
 * Source-only annotation whose empty companion declares no format constants.
 */
package com.bridalix.arch.imageloader.protocol

/**
 * 解码格式
 */
@Retention(
    AnnotationRetention.SOURCE
)
annotation class MXDecodeFormat {
    companion object
}
