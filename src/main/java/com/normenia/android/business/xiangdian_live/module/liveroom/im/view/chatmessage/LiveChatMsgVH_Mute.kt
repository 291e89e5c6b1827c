/*
 * Shows a chat row about a mute being turned on or off. Both binds cast the body to the mute body
 * and build the text with toMuteText, with no exception handling, so a body of another class
 * throws. The text depends on whether the mute covers the whole room, on the operation type, and
 * on whether the current user is among the affected users.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveChatMessageMuteBinding
import com.bridalix.android.library.kit.util.span.SpanHelper
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody

internal class LiveChatMsgVH_Mute(
    adapter: LiveChatMessageAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : LiveChatMsgVH<LiveItemLiveChatMessageMuteBinding>(adapter, viewGroup, layoutId) {
    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        binding.text = toMuteText(adapter.activity, data.body as LiveChatMessageMuteBody)
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        binding.text = toMuteText(adapter.activity, newData.body as LiveChatMessageMuteBody)
    }

    private fun toMuteText(context: Context, data: LiveChatMessageMuteBody): CharSequence {
        val text: String
        // Range 1 picks the all-room strings. Any other range is treated as a mute aimed at the
        // listed users.
        if (data.range == 1) {
            text = if (data.operationType == 1) {
                context.getString(R.string.live_chat_msg_open_mute_all)
            } else {
                context.getString(R.string.live_chat_msg_close_mute_all)
            }
        } else {
            text = if (data.operationType == 1) {
                // If the current user id is in users, a message addressed to the user replaces the
                // nickname prefix. Otherwise the muted user's nickname is put in front of the
                // string.
                if (!data.users.contains(LiveModel.get().userId())) {
                    data.shutUpUserNickName + context.getString(R.string.live_chat_msg_mute_only)
                } else {
                    context.getString(R.string.live_bus_mute_you)
                }
            } else {
                if (!data.users.contains(LiveModel.get().userId())) {
                    data.shutUpUserNickName + context.getString(R.string.live_chat_msg_close_mute_only)
                } else {
                    context.getString(R.string.live_chat_msg_close_mute_only_you)
                }
            }
        }
        // The same string goes in as both text arguments, colored with one color resource.
        return SpanHelper.simpleMiddleColorfulText(
            ContextCompat.getColor(context, R.color.color_A0FFD9),
            text,
            text
        )
    }
}
