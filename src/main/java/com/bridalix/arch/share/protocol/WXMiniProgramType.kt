/*
 * Source-only annotation with no parameters and an empty companion object.
 */
package com.bridalix.arch.share.protocol

/**
 * @function: 微信分享小程序的miniProgramType
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WXMiniProgramType {
    companion object
}
