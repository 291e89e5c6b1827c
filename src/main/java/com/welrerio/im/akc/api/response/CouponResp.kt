/*
 * Per-coupon state: whether the coupon can be drawn, why not, and its current and previous status
 * codes.
 */
package com.welrerio.im.akc.api.response

import androidx.annotation.Keep

@Keep
class CouponResp {
    var id: String? = null
    var canDraw = false
    var cantDrawReason: Int? = null // 不能领用原因
    var couponStatus = 0 // 优惠券状态
    var lastCouponStatus = 0  // 上一次的优惠券状态
    var flag = 0
    var liveNo: String? = null
    var useTime: String? = null
}
