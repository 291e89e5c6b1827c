/*
 * Marks a String parameter as an image format name and is kept only in source.
 */
package com.bridalix.arch.obs.protocol.imageprocess

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 图片格式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImageType {

    companion object
}
