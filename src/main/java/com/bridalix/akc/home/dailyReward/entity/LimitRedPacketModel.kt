package com.bridalix.akc.home.dailyReward.entity

import androidx.annotation.Keep
import com.bridalix.akc.home.dailyReward.IMessageModel

/**
 *     desc   : 限时赠送红包
 */

@Keep
data class LimitRedPacketModel(
    /**
     * 红包标识
     */
    val bizType: String?,
    /**
     * 红包过期时间
     */
    val expireTime: String?,
    /**
     * 红包金额
     */
    val totalAwardValue: Double?
) : IMessageModel
