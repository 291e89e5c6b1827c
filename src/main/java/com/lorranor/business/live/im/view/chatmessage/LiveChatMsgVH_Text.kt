/*
 * Renders ordinary chat messages as styled text. Anchor messages get a leading icon and the fixed
 * color_FFBAD1 name colour, while other messages get the sender's name in a colour taken from the
 * adapter on each full bind. Tapping the text can open a mute dialog for the sender, but only when
 * the message has type 1, comes from someone other than the current user, and the current user is
 * the anchor, a creator or a manager according to the adapter's room data. Both binds cast the
 * body to LiveChatMessageTextBody.
 */
package com.lorranor.business.live.im.view.chatmessage

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bridalix.android.library.kit.util.span.CenterImageSpan
import com.bridalix.android.library.kit.util.span.SpanHelper
import com.bridalix.android.library.kit.widget.OnSingleClickListener
import com.lorranor.business.live.MXAnchor
import com.lorranor.business.live.R
import com.lorranor.business.live.business.view.LiveUserMuteDialog
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageBinding
import com.lorranor.foundation.base.BaseActivity
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody

/**
 * 直播间普通公屏消息ViewHolder
 *
 */
class LiveChatMsgVH_Text(adapter: LiveChatMessageAdapter, viewGroup: ViewGroup, layoutId: Int)
    : LiveChatMsgVH<AnchorLiveItemLiveChatMessageBinding>(adapter, viewGroup, layoutId) {

    /**
     * Name colour for audience messages in this row, changed only by a full bind, so a partial
     * bind redraws with the same colour.
     */
    @ColorRes
    private var audienceNameColor: Int = LiveChatMessageAdapter.AUDIENCE_NAME_COLORS[0]

    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        audienceNameColor = adapter.nextAudienceNameColor
        binding.text = toMessageText(data)
        // The click reads the item at layoutPosition at tap time instead of capturing data, so it
        // follows the row's current message; if no item is found, the click does nothing.
        binding.idTxt.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                adapter.getItemData(layoutPosition)?.let {
                    if (it.type == 1 && it.sender != MXAnchor.userId() && (adapter.liveData._isAnchor(MXAnchor.userId()) || adapter.liveData._isCreatorOrManager(MXAnchor.userId()))) {
                        // Requires adapter.activity to be a BaseActivity for the cast.
                        LiveUserMuteDialog.create(adapter.activity as BaseActivity).setEntity(it, adapter.liveData).show()
                    }
                }
            }
        })
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        binding.text = toMessageText(newData)
    }


    private fun toMessageText(messageEntity: LiveChatMessageEntity): CharSequence {
        // 20: anchor's own message
        return if (messageEntity.liveUserRole == 20) {
            toAnchorText(adapter.activity, R.color.color_FFBAD1, messageEntity.senderName,
                         (messageEntity.body as LiveChatMessageTextBody).content)
        } else {
            // A non-null originNickName takes priority over senderName for audience messages.
            toAudienceText(adapter.activity, audienceNameColor,
                           messageEntity.originNickName ?: messageEntity.senderName,
                           (messageEntity.body as LiveChatMessageTextBody).content)
        }
    }

    private fun toAnchorText(context: Context, @ColorRes txtColorId: Int, senderName: String, content: String): CharSequence {
        // The image span covers only index 0 to 1 of the three leading spaces, and the rest of the
        // padding separates the icon from the name; for example, senderName "Ann" and content "hi"
        // give "   Ann hi", with the name coloured from index 3 to 6.
        val showText = "   " + senderName + " " + content
        val spannable = SpannableString(showText)
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_compere)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        spannable.setSpan(CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // indexOf takes the first match of senderName in showText, which lands right after the
        // three leading spaces in the example above.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, txtColorId)),
                showText.indexOf(senderName),
                showText.indexOf(senderName) + senderName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun toAudienceText(context: Context, @ColorRes txtColorId: Int, senderName: String,
                               content: String): CharSequence {
        // Audience text is the name, one space and the content, and the colour is passed to
        // SpanHelper together with senderName.
        val showText = "$senderName $content"
        return SpanHelper.simpleMiddleColorfulText(ContextCompat.getColor(context, txtColorId),
                                            senderName, showText)
    }

}
