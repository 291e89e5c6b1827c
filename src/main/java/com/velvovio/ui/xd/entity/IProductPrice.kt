/*
 * Price data for a product: current, line and flash-sale prices, plus the group piece count, all
 * nullable.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

/**
 * Besides IAbs, this inherits IMarketing, so implementers must also satisfy that contract.
 */
@Keep
interface IProductPrice : IAbs, IMarketing {
    /**
     * 当前价格
     */
    val price: Double?

    /**
     * 组团件数
     */
    val composeNumber: Int?

    /**
     * 划线价
     */
    val linePrice: Double?

    /**
     * 秒杀售价/砍价底价
     */
    val savePrice: Double?

    /**
     * 时间信息, 格式为 1234 . , 开始: 14:55
     */
    val timeMessage: String?
}
