package com.prirofen.akapp.business.member.entity

import androidx.annotation.Keep

/**
 * 会员 - 优惠券
 */
@Keep
data class MemberCouponsInfo(
    var coupons: Double? = 0.0,
    var num: Int? = 0
)
