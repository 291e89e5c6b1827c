/*
 * Adds the tracking key that matches a jump type to an analytics parameter map. withTargetCode
 * writes into the map it is given and returns that same map.
 */
package com.prirofen.akapp.utils.ygmark

import kotlin.jvm.JvmStatic

/**
 * 埋点目标转化编号
 */
object TrackTargetCode {
    @JvmStatic
    fun withTargetCode(params: MutableMap<String, Any?>, jumpType: String?, jumpTarget: String?) :MutableMap<String, Any?> {
        // A null or empty type or target leaves params untouched.
        if(jumpType.isNullOrEmpty() || jumpTarget.isNullOrEmpty()) {
            return params
        }
        // Matching is exact and case-sensitive, and unknown types add nothing. For jumpType "LIVE"
        // and jumpTarget "88", params gains live_no = "88", overwriting any earlier value.
        when(jumpType) {
            "ACTIVITY" -> {
                params["activity_id"] = jumpTarget
            }
             "LIVE" -> {
                params["live_no"] = jumpTarget
            }
             "VENUE" -> {
                // VENUE, HOT_SALE and CUSTOM_PAGE_30 all write the same market_id key.
                params["market_id"] = jumpTarget
            }
            "CUSTOM_PAGE_MERCHANT_SHOP" -> {
                params["merchant_shop_code"] = jumpTarget
            }
             "PRODUCT" -> {
                 params["activity_spu_code"] = jumpTarget
             }
             "HOT_SALE" -> {
                 params["market_id"] = jumpTarget
             }
             "CUSTOM_PAGE_30" -> {
                 params["market_id"] = jumpTarget
             }
        }
        return params
    }
}
