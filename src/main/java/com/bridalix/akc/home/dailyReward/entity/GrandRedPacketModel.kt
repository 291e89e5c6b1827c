package com.bridalix.akc.home.dailyReward.entity

import androidx.annotation.Keep
import com.bridalix.akc.home.dailyReward.IMessageModel

/**
 *     desc   : 优惠详情信息
 */
@Keep
data class GrandRedPacketModel(
    /**
     * 红包标识
     */
    val bizType: String?,
    /**
     * 用户ID：手机号前3位+****+4位
     */
    val userName: String?,
    /**
     * 红包金额
     */
    val totalAwardValue: Double?
) : IMessageModel
