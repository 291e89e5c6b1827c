/*
 * Runtime-retained annotation with no parameters and an empty companion object.
 */
package com.bridalix.arch.share.protocol.interf

/**
 * @function: 分享模式定义
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SharePattern {
    companion object
}
