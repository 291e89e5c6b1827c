/*
 * Request body for drawing one coupon by its id, with akid and web channel.
 */
package com.welrerio.im.akc.api.request

import androidx.annotation.Keep
import com.welrerio.im.akc.api.APIService

@Keep
data class DrawCouponReq(
    var couponId: String? = null,
    val webChannel: Int =  APIService.getInstance().webChannel, // web端渠道
    var akid:String?="",
)
