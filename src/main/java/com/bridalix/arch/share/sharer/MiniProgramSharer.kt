/*
 * Shares a WeChat mini program card or opens a mini program directly. The builder collects the
 * card's text, the mini program's userName, webpageUrl and path, and the share ticket flag, and
 * the constructor copies them once. launch sends a WXLaunchMiniProgram request. The share flow
 * first goes through shareUrlTo, which checks the required fields, and then through share, which
 * builds the card with an optional thumbnail. Exceptions raised inside launch and share go to the
 * callback's onError instead of propagating.
 */
package com.bridalix.arch.share.sharer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bridalix.arch.io.MXUriFile
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.interf.ShareChannel
import com.bridalix.arch.share.protocol.sharer.IMiniProgramSharer
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.share.utils.BitmapUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import unnamed.MXShareException

/**
 * 微信小程序分享
 *
 * 分享内容
 * 1.分享小程序卡片，只能分享到微信会话
 */
class MiniProgramSharer : FileSharer, IMiniProgramSharer {
    override val sharerName: String = "MiniProgramSharer"

    val title: String?
    val description: String?
    val userName: String?
    val webpageUrl: String?
    val path: String?
    val withShareTicket: Boolean
    val miniProgramType: Int

    constructor(builder: Builder) : super(builder) {
        this.title = builder.getTitle()
        this.description = builder.getDescription()
        this.userName = builder.getUserName()
        this.webpageUrl = builder.getWebpageUrl()
        this.path = builder.getPath()
        this.withShareTicket = builder.getWithShareTicket()
        this.miniProgramType = builder.getMiniProgramType()
    }

    /**
     * Uses only userName and path; title, description and webpageUrl play no part here, and the
     * type is fixed to 0 instead of being taken from miniProgramType.
     */
    override fun launch(callback: ISharer.Callback?) {
        try {
            val wxExtMsg = WXLaunchMiniProgram.Req()
            wxExtMsg.userName = userName
            wxExtMsg.path = path
            wxExtMsg.miniprogramType = 0 //正式版

            shareToWX(wxExtMsg, callback)
        } catch (e: Exception) {
            callback?.onError(e)
        }
    }

    /**
     * userName, webpageUrl and path must all be non-blank; the first one missing, checked in that
     * order, throws MXShareException before the base shareUrlTo is reached, so only that field is
     * reported.
     */
    override fun shareUrlTo(
        url: String?,
        delegate: OnUrlShareDelegate,
        callback: OnShareUrlCallback?
    ) {
        //校验参数
        if (this.userName.isNullOrBlank()) {
            throw MXShareException("参数错误，未设置小程序原始ID")
        }
        if (this.webpageUrl.isNullOrBlank()) {
            throw MXShareException("参数错误，未设置网页链接")
        }
        if (this.path.isNullOrBlank()) {
            throw MXShareException("参数错误，未设置分享路径")
        }
        super.shareUrlTo(url, delegate, callback)
    }

    override fun share(filePath: String?, delegate: OnDelegate<*, *>, callback: ISharer.Callback?) {
        try {
            // Only channel 1 builds a card; any other value is logged without the sharerName
            // prefix and is still reported as success.
            when (channel) {
                1 -> {
                    val miniProgramObj = WXMiniProgramObject()
                    miniProgramObj.withShareTicket = withShareTicket //是否使用shareTicket
                    miniProgramObj.webpageUrl = webpageUrl //网页链接
                    miniProgramObj.miniprogramType = miniProgramType //小程序类型
                    miniProgramObj.userName = userName      // 小程序原始id
                    miniProgramObj.path = path            //小程序页面路径；

                    val wxMediaMessage =
                        WXMediaMessage(miniProgramObj)
                    wxMediaMessage.title = title
                    wxMediaMessage.description = description

                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    options.inJustDecodeBounds = false

                    // A null or blank path sends the card without a thumbnail, while a path that
                    // cannot be resolved returns from share itself, so nothing is sent.
                    filePath?.let { target ->
                        if (target.isBlank()) {
                            return@let
                        }
                        // 文件地址无法解析时不分享
                        val uri = getFileUri(target) ?: return
                        MXUriFile(uri).inputStream()?.use { stream ->
                            val bmp = BitmapFactory.decodeStream(stream)
                            // The decoded bitmap goes to compressBitmap with 128 * 1024 = 131072
                            // as its second argument, and it is recycled only after the resulting
                            // bytes are stored.
                            val thumbData = BitmapUtils.compressBitmap(bmp, 128 * 1024L)
                            wxMediaMessage.thumbData = thumbData
                            bmp.recycle()
                        }
                    }

                    shareToWX(wxMediaMessage, callback)
                }
                else -> {
                    MXLog.w(
                        "MXSharer",
                        "当前内容不支持\"${
                            MXShareRouter.get().getShareChannel(channel)
                        }\"分享！"
                    )
                    callback?.onSuccess(this)
                }
            }
        } catch (e: Exception) {
            // Exceptions from building the card, decoding the thumbnail or sending all land here,
            // so share itself does not throw them.
            callback?.onError(e)
        }
    }

    class Builder : FileSharer.Builder<Builder, MiniProgramSharer>(), IMiniProgramSharer.IBuilder<Builder, MiniProgramSharer> {
        private var title: String? = null
        private var description: String? = null
        private var userName: String? = null
        private var webpageUrl: String? = null
        private var path: String? = null
        /**
         * withShareTicket starts false and miniProgramType starts at 0, and both are copied into
         * the sharer as they stand at build time.
         */
        private var withShareTicket = false
        private var miniProgramType = 0

        /**
         * This property replaces the base storage for the channel and starts at 1; only a direct
         * assignment changes it.
         */
        override var channel = 1

        /**
         * 微信小程序只支持微信会话，传入其他渠道只打印警告
         */
        override fun channel(@ShareChannel channel: Int): Builder {
            // The argument is only checked for a warning; it is never stored and the base channel
            // method is not called, so even channel(1) changes nothing.
            if (channel != 1) {
                MXLog.w("MXSharer", "小程序分享仅只支持会话")
            }
            return this
        }

        override fun title(title: String?): Builder {
            this.title = title
            return this
        }

        override fun description(description: String?): Builder {
            this.description = description
            return this
        }

        override fun userName(userName: String?): Builder {
            this.userName = userName
            return this
        }

        override fun webpageUrl(webpageUrl: String?): Builder {
            this.webpageUrl = webpageUrl
            return this
        }

        override fun path(path: String?): Builder {
            this.path = path
            return this
        }

        override fun withShareTicket(withShareTicket: Boolean): Builder {
            this.withShareTicket = withShareTicket
            return this
        }

        override fun build(): MiniProgramSharer {
            return MiniProgramSharer(this)
        }

        // region Accessor

        fun getTitle(): String? {
            return title
        }

        fun getDescription(): String? {
            return description
        }

        fun getUserName(): String? {
            return userName
        }

        fun getWebpageUrl(): String? {
            return webpageUrl
        }

        fun getPath(): String? {
            return path
        }

        fun getWithShareTicket(): Boolean {
            return withShareTicket
        }

        fun getMiniProgramType(): Int {
            return miniProgramType
        }
        // endregion Accessor
    }
}
