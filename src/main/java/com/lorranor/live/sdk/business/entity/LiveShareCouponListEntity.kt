package com.lorranor.live.sdk.business.entity

import androidx.annotation.Keep

/**
 * 直播分享优惠券列表数据
 */
@Keep
data class LiveShareCouponListEntity(
    var rewardIcons: List<LiveShareCouponRewardEntity>? = null,
    var otherRewards: List<LiveShareCouponRewardEntity>? = null
)
