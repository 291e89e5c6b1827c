/*
 * Holds one shareable coupon's fields as read-only, nullable values, with amounts as Double and
 * the share window as strings.
 */
package com.lorranor.live.sdk.business.entity

/**
 * Every property defaults to null, so any subset of fields can be set when building it.
 */
data class ShareCouponEntity(
        val couponId: String? = null,
        val couponName: String? = null,
        val createChannel: Int? = null,
        val availableCount: Int? = null,
        val singleSendCount: Int? = null,
        val fullAmount: Double? = null,
        val reduceAmount: Double? = null,
        val shareStartTime: String? = null,
        val shareEndTime: String? = null,
        val useRange: Int? = null,
        val couponLabel: Int? = null,
        val shareTimeDesc: String? = null,
        val applicableScope: Int? = null
)
