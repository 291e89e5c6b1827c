package com.bridalix.akc.home.dailyReward.entity

import androidx.annotation.Keep

/**
 *     desc   : 每日有礼返回值模型
 */

@Keep
data class DailyMessage(

    val bizTypes: List<String>?,
    /**
     *服务端限时赠送的红包
     */
    val dailyPrizeExpireVO: LimitRedPacketModel?,
    /**
     * 每日优惠大奖
     */
    val dailyPrizeGrandVO: GrandRedPacketModel?
)
