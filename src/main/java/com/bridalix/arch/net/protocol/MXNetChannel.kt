/*
 * Source-only annotation, absent after compilation, with an empty companion object.
 */
package com.bridalix.arch.net.protocol

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 网路库渠道定义
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MXNetChannel {
    companion object
}
