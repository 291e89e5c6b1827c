/*
 * Routes a channel call by its string name to one of seven channel objects, wrapping channelType,
 * name and the raw JSON params in an MXChannelRequest together with the body class that the target
 * method takes. Each matched name gets its channel through getInstance, passes on the request and
 * the caller's result callback unchanged, and returns true, so replying is left to the channel.
 * Names not listed in the when end in an MXNotSupportException.
 */
package com.bridalix.akc.channel.handlers

import com.google.gson.JsonObject
import com.bridalix.akc.channel.impl.BizStorageChannel
import com.bridalix.akc.channel.impl.BizUIChannel
import com.bridalix.akc.channel.impl.MessageChannel
import com.bridalix.akc.channel.impl.NavigatorChannel
import com.bridalix.akc.channel.impl.RouterChannel
import com.bridalix.akc.channel.impl.ShareChannel
import com.bridalix.akc.channel.impl.VideoFrameChannel
import com.bridalix.akc.channel.model.CheckProductResult
import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.channel.protocol.MXChannelHandler
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXNotSupportException

/**
 * 通道处理器
 */
class Biz_channelHandler: MXChannelHandler() {

    /**
     * Returns true for every recognised name and throws for any other, so this implementation
     * never returns false.
     */
    @Throws(MXNotSupportException::class)
    override fun call(@MXChannelType channelType: Int, name: String, params: JsonObject?, result: MXChannelCallback): Boolean {
        // Names are compared as exact, case-sensitive strings, and params may be null; it is
        // passed into each request as received.
        when (name) {
            // 路由跳转
            "natRouterPresentFloating" -> {
                // With ?. a null from getInstance skips the call, but the branch still returns
                // true, so the result callback is not invoked here in that case; the same holds
                // for every branch below.
                getInstance(RouterChannel::class)?.natRouterPresentFloating(
                    MXChannelRequest(channelType, name, params, RouterChannel.RouterPresentFloating::class),
                    result
                )
                return true
            }
            "natRouterDismissFloating" -> {
                // Dismiss has no dedicated body type: its params are tagged with JsonObject, as
                // natNavigatePop's are.
                getInstance(RouterChannel::class)?.natRouterDismissFloating(
                    MXChannelRequest(channelType, name, params, JsonObject::class),
                    result
                )
                return true
            }
            // 页面导航
            "natNavigatePush" -> {
                getInstance(NavigatorChannel::class)?.natNavigatePush(
                    MXChannelRequest(channelType, name, params, NavigatorChannel.NavigateBody::class),
                    result
                )
                return true
            }
            "natNavigatePop" -> {
                getInstance(NavigatorChannel::class)?.natNavigatePop(
                    MXChannelRequest(channelType, name, params, JsonObject::class),
                    result
                )
                return true
            }
            // 分享业务
            "natShareLink" -> {
                // The four share names all go to the same ShareChannel, each with its own body
                // class, and a name need not match its method's name, e.g. natShareImage calls
                // shareImages.
                getInstance(ShareChannel::class)?.shareLink(
                    MXChannelRequest(channelType, name, params, ShareChannel.ShareLinkBody::class),
                    result
                )
                return true
            }
            "natShareImage" -> {
                getInstance(ShareChannel::class)?.shareImages(
                    MXChannelRequest(channelType, name, params, ShareChannel.ShareImagesBody::class),
                    result
                )
                return true
            }
            "natShareVideo" -> {
                getInstance(ShareChannel::class)?.shareVideo(
                    MXChannelRequest(channelType, name, params, ShareChannel.ShareVideoBody::class),
                    result
                )
                return true
            }
            "natShareMiniCard" -> {
                getInstance(ShareChannel::class)?.shareMiniCard(
                    MXChannelRequest(channelType, name, params, ShareChannel.ShareMiniBean::class),
                    result
                )
                return true
            }
            // 海报弹窗
            "natSharePosterPannel" -> {
                // The key is matched literally, so it must keep the spelling callers send, even
                // though the method it calls is spelled natSharePosterPanel.
                getInstance(ShareChannel::class)?.natSharePosterPanel(
                    MXChannelRequest(channelType, name, params, SharePanelBean::class),
                    result
                )
                return true
            }
            // 获取视频帧数据
            "natVideoFrameUrl" -> {
                getInstance(VideoFrameChannel::class)?.getFrameUrl(
                    MXChannelRequest(channelType, name, params, VideoFrameChannel.VideoFrameBody::class),
                    result
                )
                return true
            }
            // IM未读消息数量
            "natIMUnreadMsgCount" -> {
                // Tagged with Any, so no specific body shape is named for these params;
                // natKVStorageGetGlobalConfigInfo is handled the same way.
                getInstance(MessageChannel::class)?.getIMUnreadMsgCount(
                    MXChannelRequest(channelType, name, params, Any::class),
                    result
                )
                return true
            }
            // Biz - 输入弹窗
            "natBizUIInputCountDialog" -> {
                getInstance(BizUIChannel::class)?.showInputCountDialog(
                    MXChannelRequest(channelType, name, params, BizUIChannel.InputCountBody::class),
                    result
                )
                return true
            }
            // Biz - 限购弹窗
            "natBizUIPurchaseLimitDialog" -> {
                // Unlike the other BizUI calls, this body class is CheckProductResult from the
                // model package rather than a type nested in BizUIChannel.
                getInstance(BizUIChannel::class)?.showPurchaseLimitDialog(
                    MXChannelRequest(channelType, name, params, CheckProductResult::class),
                    result
                )
                return true
            }
            // Biz - 输入验证码
            "natBizUICaptchaAlert" -> {
                getInstance(BizUIChannel::class)?.showCaptchaAlert(
                    MXChannelRequest(channelType, name, params, BizUIChannel.VerifyBody::class),
                    result
                )
                return true
            }
            // Biz - 商品码面板
            "natBizUIProductCodePanel" -> {
                getInstance(BizUIChannel::class)?.showProductCodePanel(
                    MXChannelRequest(channelType, name, params, BizUIChannel.ProductCodeBody::class),
                    result
                )
                return true
            }
            // 读取KV缓存
            "natKVStorageGetGlobalConfigInfo" -> {
                getInstance(BizStorageChannel::class)?.getGlobalConfigInfo(
                    MXChannelRequest(channelType, name, params, Any::class),
                    result
                )
                return true
            }
        }
        // Reached only when no branch matched, since every branch ends in return true; for
        // example, an unlisted name such as natFoo lands here.
        throw MXNotSupportException()
    }
}
