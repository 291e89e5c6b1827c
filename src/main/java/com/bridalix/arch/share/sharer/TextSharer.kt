/*
 * Shares plain text through the share framework: the builder holds the text and an optional
 * description, and share() picks a route from the inherited channel value. Blank text fails at
 * once through the callback. Channel 6 hands the text to the clipboard helper, and channels 1 to 3
 * wrap it in WeChat text message objects for shareToWX. Any other channel logs a warning and still
 * reports success.
 */
package com.bridalix.arch.share.sharer

import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.share.protocol.sharer.ITextSharer
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import unnamed.MXShareException

class TextSharer(builder: Builder) : Sharer(builder), ITextSharer {

    override val sharerName: String = "TextSharer"

    val text: String? = builder.text
    val description: String? = builder.description

    override fun share(activity: FragmentActivity, callback: ISharer.Callback?) {
        share(callback)
    }

    private fun share(callback: ISharer.Callback?) {
        // Null, empty and whitespace-only text all stop here before any channel is used, so the
        // branches below can use text without a null check.
        if (text.isNullOrBlank()) {
            callback?.onError(MXShareException("分享失败，无分享内容!"))
            return
        }

        when (channel) {
            6 -> {
                shareToClipboard(text,callback)
            }
            1,
            2,
            3 -> {
                val textObject = WXTextObject()
                textObject.text = this.text

                val wxMediaMessage = WXMediaMessage()
                wxMediaMessage.mediaObject = textObject
                // With no description set, the text itself becomes the description: text "hi" with
                // a null description gives description "hi".
                wxMediaMessage.description = this.description ?: text

                shareToWX(wxMediaMessage, callback)
            }
            else->{
                MXLog.w("MXSharer","当前内容不支持\""+MXShareRouter.get().getShareChannel(channel)+"\"分享！")
                callback?.onSuccess(this)
            }
        }
    }

    class Builder(
        val text: String? = null,
        val description: String? = null
    ): Sharer.Builder<Builder,TextSharer>(),ITextSharer.IBuilder<Builder,TextSharer> {

        override fun build(): TextSharer {
            return TextSharer(this)
        }
    }

}
