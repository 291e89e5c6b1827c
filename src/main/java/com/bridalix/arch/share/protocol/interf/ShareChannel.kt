/*
 * Runtime annotation with an empty companion; IMXShare.getShareChannel marks its channel parameter
 * with it.
 */
package com.bridalix.arch.share.protocol.interf

/**
 * @function: 分享渠道类型的定义
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ShareChannel {
    companion object
}
