/*
 * Shows the limited-time red packet card, with its amount and expiry text.
 */
package com.bridalix.akc.home.dailyReward

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.dailyReward.entity.LimitRedPacketModel
import com.bridalix.akc.home.databinding.HomeViewLimitRedPacketBinding
import java.text.DecimalFormat

/**
 * 限时赠送红包
 */
class LimitRedPacketView(context: Context) : BaseOverlayMsgView<LimitRedPacketModel>(context) {

    /**
     * Inflated and attached to this view when it is built.
     */
    private val binding: HomeViewLimitRedPacketBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_view_limit_red_packet, this, true)

    override fun bind(data: LimitRedPacketModel) {
        // 8.0 gives ¥8, 0.5 gives ¥0.5, and null gives ¥0.
        binding.tvAmount.text = "¥" + DecimalFormat("0.##").format(data.totalAwardValue ?: 0.0)
        // Expiry text shows as given, empty when null.
        binding.tvExpireTime.text = data.expireTime ?: ""
    }
}
