package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

/**
 * The marketing of a product: its coupon (type 10 seckill, 20 and 21 coupon prices, 30 and 31
 * others), the coupon's price and status, the seckill status, and the texts that describe them.
 */
@Keep
interface IMarketing {
    val couponType: Int?

    val couponPrice: Double?

    val couponStatus: Int?

    val secondKillStatus: Int?

    val message: String?

    val typeMessage: String?
}
