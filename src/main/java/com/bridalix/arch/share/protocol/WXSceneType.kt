/*
 * Source-only annotation with no parameters and an empty companion object.
 */
package com.bridalix.arch.share.protocol

/**
 * @function: 分享到微信时的sceneType
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WXSceneType {
    companion object
}
