/*
 * Defines the base view holder for live room chat messages and the two steps that choose one.
 * getItemViewType turns a message's type code into an item view type, and create turns that item
 * view type into a concrete holder with its layout, so the two mappings have to be kept in step.
 * Every holder inflates its layout through data binding and keeps the chat adapter. Subclasses
 * implement both a full bind and a partial bind for a position and message.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.normenia.android.business.xiangdian_live.R
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity

abstract class LiveChatMsgVH<Binding : ViewDataBinding>(
    val adapter: LiveChatMessageAdapter,
    viewGroup: ViewGroup,
    @LayoutRes layoutId: Int
) : SimpleViewModelViewHolder<Binding>(
    DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), layoutId, viewGroup, false)
) {
    //有绑定过数据时调用
    abstract fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity)

    //正常处理数据
    abstract fun onBindViewAndData(position: Int, data: LiveChatMessageEntity)

    companion object {

        //将消息类型映射为列表条目类型
        fun getItemViewType(chatMessageEntity: LiveChatMessageEntity?): Int {
            // A null entity gives a null type, which matches no branch, so it stays at the default
            // 1 and later gets the plain text holder.
            val type = chatMessageEntity?.type
            var result = 1
            // Codes 18, 19, 20 and 21 all share item type 3, which create turns into the lottery
            // holder.
            if (type == 18
                || type == 20
                || type == 21
                || type == 19
            ) {
                result = 3
            } else {
                // Codes 30 to 33 keep their own number, while the others listed here are
                // renumbered. For example, code 998 becomes 4 (the risk reminder holder) and code
                // 5 stays 5 (the into-room holder). Unlisted codes stay at 1.
                when (type) {
                    3 -> {
                        result = 2
                    }
                    998 -> {
                        result = 4
                    }
                    5 -> {
                        result = 5
                    }
                    14 -> {
                        result = 6
                    }
                    15 -> {
                        result = 7
                    }
                    16 -> {
                        result = 8
                    }
                    28 -> {
                        result = 9
                    }
                    30 -> {
                        result = 30
                    }
                    31 -> {
                        result = 31
                    }
                    32 -> {
                        result = 32
                    }
                    33 -> {
                        result = 33
                    }
                }
            }
            return result

        }


        fun create(
            adapter: LiveChatMessageAdapter, viewGroup: ViewGroup,
            @LiveChatMessageItemType itemType: Int
        ): LiveChatMsgVH<out ViewDataBinding> {
            // Item types 30, 32 and 33 have no branch and, like 1, reach the plain text holder.
            // Types 31 and 6 to 9 share the button holder and layout.
            when (itemType) {
                31 ->
                    return LiveChatMsgVH_TxtBtn(
                        adapter,
                        viewGroup,
                        R.layout.live_item_live_chat_message_btn
                    )
                2 -> return LiveChatMsgVH_Mute(
                    adapter,
                    viewGroup,
                    R.layout.live_item_live_chat_message_mute
                )
                // The lottery holder reuses the button layout rather than a layout of its own.
                3 -> return LiveChatMsgVH_Lottery(
                    adapter,
                    viewGroup,
                    R.layout.live_item_live_chat_message_btn
                )
                6, 7, 8, 9 -> return LiveChatMsgVH_TxtBtn(
                    adapter,
                    viewGroup,
                    R.layout.live_item_live_chat_message_btn
                )
                4 -> return LiveChatMsgVH_RiskMind(
                    adapter,
                    viewGroup,
                    R.layout.live_item_live_chat_message
                )
                5 -> return LiveChatMsgVH_IntoRoom(
                    adapter,
                    viewGroup,
                    R.layout.live_item_live_chat_message
                )
                else -> return LiveChatMsgVH_Text(
                    adapter,
                    viewGroup,
                    R.layout.live_item_live_chat_message
                )
            }
        }
    }
}
