/*
 * Source-only marker annotation whose doc points to resize. It declares nothing besides an empty
 * companion.
 */
package com.bridalix.arch.obs.protocol.imageprocess

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 缩放类型[MXOBSUrl.resize]
 *
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ResizeType {

    companion object
}
