/*
 * Declares the video sharer contract as an intent sharer with no extra builder methods.
 */
package com.bridalix.arch.share.protocol.sharer

/**
 * Des: 视频分享协议接口
 */
interface IVideoSharer : IIntentSharer {

    interface IBuilder<B : IBuilder<B, R>, R : IVideoSharer> : IIntentSharer.IBuilder<B, R>

}
