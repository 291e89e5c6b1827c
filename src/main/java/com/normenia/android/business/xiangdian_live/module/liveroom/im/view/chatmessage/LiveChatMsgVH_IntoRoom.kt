/*
 * Shows a chat row announcing that a user entered the room. Both the full and the partial bind
 * build the same text from the message and catch any exception. toMessageText reads the into-room
 * body and picks a color by channel, and toText shortens the nickname and colors the whole line.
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
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageIntoRoomBody

internal class LiveChatMsgVH_IntoRoom(
    adapter: LiveChatMessageAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : LiveChatMsgVH<LiveItemLiveChatMessageBinding>(adapter, viewGroup, layoutId) {
    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        // Any failure, such as a body that is not an into-room body, is swallowed and binding.text
        // is cleared.
        try {
            binding.text = toMessageText(data)
        } catch (e: Exception) {
            binding.text = ""
        }
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        try {
            binding.text = toMessageText(newData)
        } catch (e: Exception) {
            binding.text = ""
        }
    }

    private fun toMessageText(messageEntity: LiveChatMessageEntity): CharSequence {
        var sp: CharSequence = ""
        // A message of any other type yields an empty string. A type 5 message whose body is
        // another class throws ClassCastException at the cast, which the binders catch.
        if (messageEntity.type == 5) {
            messageEntity.body.let {
                it as LiveChatMessageIntoRoomBody
                sp = toText(
                    adapter.activity,
                    if (it.channel == 1) R.color.color_A2C5FF else R.color.color_FFA4C2, it.userNickName, it.desc)
            }
        }
        return sp
    }

    private fun toText(context: Context, @ColorRes txtColor: Int, nickName: String?, desc: String?): CharSequence {
        var name = nickName
        // Names longer than 16 characters are cut: a 20 character name keeps its first 16 and
        // gains "...", giving 19 characters before the two spaces and the description.
        if ((nickName?.length ?: 0) > 16) {
            name = nickName?.substring(0, 16) + "..."
        }

        val nicName = name + "  " + desc
        val sp = SpannableString(nicName)
        // The color span runs from 0 to the full length, so the name, the spaces and the
        // description all share one color.
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, txtColor)), 0, nicName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }
}
