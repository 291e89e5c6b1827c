/*
 * Builds the styled text for a plain chat message in the live-room chat list and binds it to the
 * item. A full bind first takes the next audience name color from the adapter, then toMessageText
 * picks anchor or audience styling from the sender's role. A partial bind rebuilds the text with
 * the color already held, so the name keeps its color. Anchor text gets a leading icon span and a
 * fixed name color, while audience text has its name colored through SpanHelper.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveChatMessageBinding
import com.bridalix.android.library.kit.util.span.CenterImageSpan
import com.bridalix.android.library.kit.util.span.SpanHelper
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody

/**
 * @description 聊天文本类型消息
 */
class LiveChatMsgVH_Text(adapter: LiveChatMessageAdapter, viewGroup: ViewGroup, layoutId: Int) :
        LiveChatMsgVH<LiveItemLiveChatMessageBinding>(adapter, viewGroup, layoutId) {

    /**
     * Set only on a full bind, so later partial rebinds of the same item reuse this color instead
     * of taking another from the adapter.
     */
    @ColorRes
    private var audienceNameColor = LiveChatMessageAdapter.AUDIENCE_NAME_COLORS[0]

    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        audienceNameColor = adapter.nextAudienceNameColor
        binding.text = toMessageText(data)
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        binding.text = toMessageText(newData)
    }


    /**
     * Any exception, such as a body that is not a LiveChatMessageTextBody, makes the bound text
     * null instead of escaping the bind.
     */
    private fun toMessageText(messageEntity: LiveChatMessageEntity): CharSequence? {
        var text: CharSequence?
        try {
            // Role value 20 selects anchor styling, and every other value falls through to
            // audience styling.
            text = if (messageEntity.liveUserRole == 20) { //主持人消息
                toAnchorText(adapter.activity, R.color.color_FFA4C2, messageEntity.senderName ?: "", (messageEntity.body as LiveChatMessageTextBody).content)
            } else {
                //普通用户消息
                toAudienceText(adapter.activity, audienceNameColor, messageEntity.senderName
                    ?: "", (messageEntity.body as LiveChatMessageTextBody).content)
            }
        } catch (e: Exception) {
            text = null
        }
        return text
    }


    /**
     * 主持人文本消息
     */
    private fun toAnchorText(context: Context, @ColorRes txtColorId: Int, senderName: String, content: String): CharSequence {
        // The three leading spaces give the icon span a character to cover at index 0, so the name
        // always starts at index 3. For example, senderName "Li" and content "hi" give "   Li hi",
        // and the name color covers indices 3 to 5.
        var messageText = "   $senderName $content"
        var sp: SpannableString = SpannableString(messageText)

        //主持人图标
        val drawable = ContextCompat.getDrawable(context, R.drawable.live_ic_live_compere)!!
        // A drawable's bounds are empty until set, so this gives it its intrinsic size before it
        // goes into the span.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = CenterImageSpan(drawable)
        // Only the first of the three spaces is replaced by the icon, and the other two separate
        // it from the name.
        sp.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //昵称
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, txtColorId)), messageText.indexOf(senderName), messageText.indexOf(senderName) + senderName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * 观众文本消息
     */
    private fun toAudienceText(context: Context, @ColorRes txtColorId: Int, senderName: String, content: String): CharSequence {
        // Colors only the name inside "name content". With "Li" and "hi" the text is "Li hi".
        return SpanHelper.simpleMiddleColorfulText(ContextCompat.getColor(context, txtColorId), senderName, "$senderName $content")
    }
}
