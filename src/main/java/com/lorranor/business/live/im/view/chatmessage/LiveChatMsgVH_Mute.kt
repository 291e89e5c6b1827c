/*
 * Builds mute and unmute notices for the chat screen from a mute body, choosing one of six
 * strings. The choice depends on scope (range), direction (operationType) and whether the current
 * user's id is among the targets. The notice is then passed to SpanHelper with one colour. Both
 * bind paths cast the body to LiveChatMessageMuteBody, so they expect only rows whose item type is
 * 2.
 */
package com.lorranor.business.live.im.view.chatmessage

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bridalix.android.library.kit.util.span.SpanHelper
import com.lorranor.business.live.MXAnchor
import com.lorranor.business.live.R
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageMuteBinding
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody

/**
 * 直播间禁言消息ViewHolder
 *
 */
class LiveChatMsgVH_Mute(adapter: LiveChatMessageAdapter, viewGroup: ViewGroup, layoutId: Int)
    : LiveChatMsgVH<AnchorLiveItemLiveChatMessageMuteBinding>(adapter, viewGroup, layoutId) {

    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        binding.text = toMuteText(adapter.activity, data.body as LiveChatMessageMuteBody)
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        binding.text = toMuteText(adapter.activity, newData.body as LiveChatMessageMuteBody)
    }

    private fun toMuteText(context: Context, body: LiveChatMessageMuteBody): CharSequence {
        // Any operationType other than 1 is treated as lifting the mute, in both the all-member
        // branch and the single-user branch.
        val muteText = if (body.range == 1) {//全员禁言
            if (body.operationType == 1) {
                context.getString(R.string.live_chat_msg_open_mute_all)
            } else {
                context.getString(R.string.live_chat_msg_close_mute_all)
            }
        } else {//单独禁言
            if (body.operationType == 1) {
                // When the current user's id is in users, the notice addresses them directly
                // instead of naming shutUpUserNickName; for example, range 2, operationType 1 and
                // users without the current id give the nickname followed by the
                // live_chat_msg_mute_only text.
                if (!body.users.contains(MXAnchor.userId())){//对自己之外，掌控权限的对socket消息公屏提示
                    body.shutUpUserNickName + context.getString(R.string.live_chat_msg_mute_only)
                }else{
                    context.getString(R.string.live_bus_mute_you) //对自己跳提示
                }
            }else{
                if (!body.users.contains(MXAnchor.userId())){//对自己之外，掌控权限的对socket消息公屏提示
                    body.shutUpUserNickName + context.getString(R.string.live_chat_msg_close_mute_only)
                }else{
                    context.getString(R.string.live_chat_msg_close_mute_only_you)
                }
            }
        }
        // The same muteText is passed as both the highlighted part and the full text, with
        // color_A0FFD9.
        return SpanHelper.simpleMiddleColorfulText(
                ContextCompat.getColor(context, R.color.color_A0FFD9),
                muteText,
                muteText
        )
    }
}
