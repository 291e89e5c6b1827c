/*
 * Builds a WeChat webpage message from a link, a title and a description, optionally with a
 * thumbnail decoded from a file, and sends it through shareToWX. The builder stores the three text
 * values and the constructor copies them once. share receives the file path and picks what to do
 * by the inherited channel.
 */
package com.bridalix.arch.share.sharer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bridalix.arch.io.MXUriFile
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.sharer.ILinkSharer
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.share.utils.BitmapUtils
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * 微信网页链接分享
 *
 * 分享内容
 * 1.分享自定义标题，图片，文字内容
 */
class LinkSharer : FileSharer, ILinkSharer {
    override val sharerName: String = "LinkSharer"

    val webpageUrl: String?
    val title: String?
    val description: String?

    constructor(builder: Builder) : super(builder) {
        this.webpageUrl = builder.getWebpageUrl()
        this.title = builder.getTitle()
        this.description = builder.getDescription()
    }

    override fun share(filePath: String?, delegate: OnDelegate<*, *>, callback: ISharer.Callback?) {
        when (channel) {
            // Channels 1, 2 and 3 all produce the same webpage message, 6 reports success without
            // sending, and every other value is logged and also reported as success.
            1, 2, 3 -> {
                val webpageObject = WXWebpageObject()
                webpageObject.webpageUrl = this.webpageUrl

                val wxMediaMessage = WXMediaMessage(webpageObject)
                // The title is capped at 100 characters and the description at 800; a
                // 120-character title keeps its first 100, and null stays null because its length
                // counts as 0.
                wxMediaMessage.title =
                    if ((this.title?.length ?: 0) > 100) this.title?.substring(0, 100) else this.title
                wxMediaMessage.description = if ((this.description?.length
                        ?: 0) > 800
                ) this.description?.substring(0, 800) else this.description

                // A null or blank path skips the thumbnail but still shares the link.
                filePath?.let { target ->
                    if (target.isBlank()) {
                        return@let
                    }
                    // 文件地址无法解析时不分享
                    val uri = getFileUri(target) ?: return
                    // An unresolvable path has already returned from share itself, not just from
                    // this lambda, so nothing is sent; a stream that cannot be opened only leaves
                    // thumbData unset.
                    MXUriFile(uri).inputStream()?.use {
                        val bitmap = BitmapFactory.decodeStream(it)
                        // Scaling to a fixed 150 by 150 ignores the source's aspect ratio, so a
                        // 300 by 150 image is squeezed into a square.
                        val thumb = bitmap?.let { bm ->
                            Bitmap.createScaledBitmap(bm, 150, 150, true)
                        }
                        // createScaledBitmap can return the same bitmap when no scaling is needed,
                        // so the source is recycled only when a separate thumbnail was made.
                        if (thumb !== bitmap) bitmap?.recycle()
                        wxMediaMessage.thumbData = thumb?.let { bm ->
                            BitmapUtils.bmpToByteArray(bm, true)
                        }
                    }
                }
                shareToWX(wxMediaMessage, callback)
            }
            6 -> {
                callback?.onSuccess(this)
            }
            else -> {
                MXLog.w(
                    "MXSharer",
                    "$sharerName => 当前内容不支持\"${
                        MXShareRouter.get().getShareChannel(channel)
                    }\"分享！"
                )
                callback?.onSuccess(this)
            }
        }
    }

    class Builder: FileSharer.Builder<Builder, LinkSharer>(), ILinkSharer.IBuilder<Builder, LinkSharer> {
        private var webpageUrl: String? = null
        private var title: String? = null
        private var description: String? = null

        override fun webpageUrl(webpageUrl: String?): Builder {
            this.webpageUrl = webpageUrl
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

        override fun build(): LinkSharer {
            return LinkSharer(this)
        }

        // region Accessor

        fun getWebpageUrl(): String? {
            return webpageUrl
        }

        fun getTitle(): String? {
            return title
        }

        fun getDescription(): String? {
            return description
        }
        // endregion Accessor
    }
}
