/*
 * Binds a coupon chat row by formatting the coupon's full and reduced amounts into one localized
 * string through CurrencyUtils. Both bind paths rebuild the whole text, and only the full bind
 * also takes a new name colour from the adapter.
 */
package com.lorranor.business.live.im.view.chatmessage

import android.view.ViewGroup
import androidx.annotation.ColorRes
import com.bridalix.android.library.kit.util.money.CurrencyUtils
import com.lorranor.business.live.R
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageCouponBinding
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMsgCouponBody

/**
 * 直播间优惠券公屏消息
 *
 */
class LiveChatMsgVH_Coupon(adapter: LiveChatMessageAdapter, viewGroup: ViewGroup, layoutId: Int)
    : LiveChatMsgVH<AnchorLiveItemLiveChatMessageCouponBinding>(adapter, viewGroup, layoutId) {

    /**
     * Replaced with adapter.nextAudienceNameColor on each full bind, while partial binds keep the
     * previous value.
     */
    @ColorRes
    private var audienceNameColor: Int = LiveChatMessageAdapter.AUDIENCE_NAME_COLORS[0]

    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        audienceNameColor = adapter.nextAudienceNameColor
        binding.text = toMessageText(data)
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        binding.text = toMessageText(newData)
    }

    private fun toMessageText(messageEntity: LiveChatMessageEntity): CharSequence? {
        // A null body, or a body of another type, yields null text instead of failing the casts
        // below.
        if (messageEntity.body == null || messageEntity.body !is LiveChatMsgCouponBody) {
            return null
        }
        // Any exception from converting the amounts or formatting the string is swallowed, and the
        // method falls through to return null, so the row shows no text.
        try {
            return adapter.activity.getString(R.string.live_lottery_msg_coupon_push,
                    CurrencyUtils.moneyShowingTextWithoutCNY((messageEntity.body as LiveChatMsgCouponBody).fullAmount.toLong(), true),
                    CurrencyUtils.moneyShowingTextWithoutCNY((messageEntity.body as LiveChatMsgCouponBody).reduceAmount.toLong(), true)
            )
        } catch (e:Exception){
            //donothing
        }
        return null
    }

}
