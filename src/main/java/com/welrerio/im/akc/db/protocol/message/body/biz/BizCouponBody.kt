/*
 * Defines the coupon card biz body: nullable text fields, non-null int codes defaulting to 0, and
 * a static Gson type for reading it wrapped in a CustomBody.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.jvm.JvmField

/**
 * 优惠券bizBody
 */
@Keep
class BizCouponBody : IBizBody, Serializable {
    /**
     * Always returns the same fixed bracketed coupon label.
     */
    override fun getDescription(): String {
        return "[优惠券卡片]"
    }

    var couponId: String? = null
    var couponName: String? = null
    /**
     * Non-null and 0 when unset, unlike the nullable couponTypeDesc beside it.
     */
    var couponType: Int = 0
    var couponTypeDesc: String? = null
    var canDraw: Boolean? = null
    var cantDrawReason: Int? = null
    var couponAmount: String? = null
    var couponThreshold: String? = null
    var couponUseTime: String? = null
    var couponDesc: String? = null
    var liveNo: String? = null
    var couponStatus: Int = 0
    /**
     * Holds its own value; nothing in this class copies couponStatus into it.
     */
    var lastCouponStatus: Int = 0
    var flag: Int = 0

    companion object {
        @JvmField
        val BIZ_TYPE: Type =
            object : TypeToken<CustomBody<BizCouponBody>>() {}.type
    }
}
