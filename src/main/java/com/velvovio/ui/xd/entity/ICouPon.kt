/*
 * Read-only coupon fields that CouponView binds to its layout, covering the title, amount, notes,
 * usage text, logo, holder name, forward type and share links. Only couponLogoUrl decides how many
 * image loads CouponView waits for.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface ICouPon {
    /**
     * 标题
     */
    val couponMessage: String?

    /**
     * 金额
     */
    val couponMoney: Double?

    /**
     * 备注
     */
    val discountDesc: String?

    /**
     * 使用说明
     */
    val useDesc: String?

    /**
     * 使用范围
     */
    val useRangeDesc: String?

    /**
     * logo
     */
    val couponLogoUrl: String?

    /**
     * 优惠券人名
     */
    val couponPersonName: String?

    val forwardType: Int?

    /**
     * 分享链接
     */
    val shareUrl: String?

    /**
     * 小程序链接
     */
    val miniShareUrl: String?

}
