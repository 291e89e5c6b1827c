/*
 * Shows the daily grand prize card, with the user name and the total award amount.
 */
package com.bridalix.akc.home.dailyReward

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.dailyReward.entity.GrandRedPacketModel
import com.bridalix.akc.home.databinding.HomeViewGrandRedPacketBinding
import java.text.DecimalFormat

/**
 * 每日优惠大奖
 */
class GrandRedPacketView(context: Context) : BaseOverlayMsgView<GrandRedPacketModel>(context) {

    /**
     * Inflates straight into this view, so the card is its only child.
     */
    private val binding: HomeViewGrandRedPacketBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_view_grand_red_packet, this, true)

    override fun bind(data: GrandRedPacketModel) {
        binding.tvUserName.text = data.userName ?: ""
        // "0.##" drops zeros at the end: 12.5 gives ¥12.5, 10.0 gives ¥10, 3.456 gives ¥3.46, and
        // null gives ¥0.
        binding.tvAmount.text = "¥" + DecimalFormat("0.##").format(data.totalAwardValue ?: 0.0)
    }
}
