/*
 * Shows a risk reminder chat row: an icon followed by the message content in white. Only type 998
 * messages with a text body produce text. toRiskText puts an image span over the first of three
 * leading spaces and a color span over the content. The full bind lets exceptions through, while
 * the partial bind swallows them and leaves the previous text in place.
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
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody

internal class LiveChatMsgVH_RiskMind(
    adapter: LiveChatMessageAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : LiveChatMsgVH<LiveItemLiveChatMessageBinding>(adapter, viewGroup, layoutId) {
    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        binding.text = toMessageText(data)
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        try {
            binding.text = toMessageText(newData)
        } catch (e: Exception) {
        }
    }

    private fun toMessageText(messageEntity: LiveChatMessageEntity): CharSequence {
        var sp: CharSequence = ""
        if (messageEntity.type == 998) {
            messageEntity.body.let {
                it as LiveChatMessageTextBody
                sp = toRiskText(adapter.activity, R.color.white, it.content)
            }
        }
        return sp
    }

    private fun toRiskText(context: Context, @ColorRes txtColorId: Int, content: String): CharSequence {
        val msg = "   $content"
        val sp = SpannableString(msg)
        // The !! throws if the drawable cannot be loaded. Its bounds are set to its intrinsic size
        // before it goes into the span.
        val drawable = ContextCompat.getDrawable(context, R.drawable.live_ic_live_risk_remind)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // Covers only index 0, the first of the three spaces, so the icon takes that character's
        // place and two spaces remain as a gap.
        sp.setSpan(
            CenterImageSpan(drawable),
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )


        // indexOf finds the content after the three spaces. For "abc" the message is "   abc" and
        // the span runs from 3 to 6.
        sp.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, txtColorId)),
            msg.indexOf(content),
            msg.indexOf(content) + content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sp
    }
}
