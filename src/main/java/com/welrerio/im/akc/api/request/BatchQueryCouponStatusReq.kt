/*
 * Request body for checking several coupons' status at once. The webChannel default is read from
 * APIService each time an instance is built.
 */
package com.welrerio.im.akc.api.request

import androidx.annotation.Keep
import com.welrerio.im.akc.api.APIService

@Keep
data class BatchQueryCouponStatusReq(
    var couponIdList: List<String>? = null,
    var akid:String?="",
    val webChannel: Int =  APIService.getInstance().webChannel, // web端渠道
)
