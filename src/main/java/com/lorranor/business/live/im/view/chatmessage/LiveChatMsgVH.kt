/*
 * Provides the abstract base for chat-screen row holders and the two-step mapping that picks one.
 * getItemViewType turns a message entity's type code into an item type from 1 to 4, and create
 * turns that item type into a concrete holder inflated from the matching layout. Each holder keeps
 * the adapter that built it, and subclasses read shared state from it, such as the activity and
 * room data. Subclasses implement a full bind and a partial bind, and both receive the position
 * and a message entity.
 */
package com.lorranor.business.live.im.view.chatmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.lorranor.business.live.R
import com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage.LiveChatMessageItemType
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity

/**
 * 直播间公屏消息ViewHolder
 *
 */
abstract class LiveChatMsgVH<Binding : ViewDataBinding> : SimpleViewModelViewHolder<Binding> {

    /**
     * The owning adapter, which subclasses use to reach the activity, the room data and the name
     * colour source.
     */
    val adapter: LiveChatMessageAdapter

    /**
     * Inflates with the parent so layout params resolve, but with attachToRoot false so the
     * RecyclerView attaches the row itself.
     */
    constructor(adapter: LiveChatMessageAdapter, viewGroup: ViewGroup, layoutId: Int)
            : super(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), layoutId, viewGroup, false)) {
        this.adapter = adapter
    }

    abstract fun onBindViewAndData(position: Int, data: LiveChatMessageEntity)

    abstract fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity)

    companion object {
        fun create(adapter: LiveChatMessageAdapter, viewGroup: ViewGroup, @LiveChatMessageItemType itemType: Int)
                : LiveChatMsgVH<out ViewDataBinding> {
            // Any item type outside 1 to 4 falls back to the text holder, so an unexpected value
            // still renders a row; for example, itemType 5 yields LiveChatMsgVH_Text.
            return when (itemType) {
                1    -> LiveChatMsgVH_Text(adapter, viewGroup, R.layout.anchor_live_item_live_chat_message)
                2    -> LiveChatMsgVH_Mute(adapter, viewGroup, R.layout.anchor_live_item_live_chat_message_mute)
                3    -> LiveChatMsgVH_Lottery(adapter, viewGroup, R.layout.anchor_live_item_live_chat_message_lottery)
                4    -> LiveChatMsgVH_Coupon(adapter, viewGroup, R.layout.anchor_live_item_live_chat_message_coupon)
                else -> LiveChatMsgVH_Text(adapter, viewGroup, R.layout.anchor_live_item_live_chat_message)
            }
        }

        fun getItemViewType(chatMessageEntity: LiveChatMessageEntity?): Int {
            // A null entity or a null type reaches the else branch and maps to 1; for example,
            // type 19 maps to 3 (the lottery holder) and type 23 maps to 4 (the coupon holder).
            return when (chatMessageEntity?.type) {
                18, 20, 21, 19                      //抽奖相关消息
                -> 3
                3                                   //禁言消息
                -> 2
                1                                   //文本消息
                -> 1
                23                                  //优惠券消息
                -> 4
                else                                -> 1
            }
        }

    }
}
