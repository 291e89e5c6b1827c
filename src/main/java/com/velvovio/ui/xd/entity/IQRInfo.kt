/*
 * QR card data: shop name, tags, recommender name, the logo shown in the QR head and the share
 * links.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

/**
 * ConferenceView loads qrLogoUrl into a circular head and counts it as one image to wait for.
 */
@Keep
interface IQRInfo : IAbs{
    /**
     * 店铺名
     */
    val shopName: String?

    /**
     * 标签列表
     */
    val tags: List<String>?

    /**
     * 介绍人名
     */
    val recommendName: String?

    /**
     * 二维码logo
     */
    val qrLogoUrl: String?

    /**
     * 分享链接
     */
    val shareUrl: String?

    /**
     * 小程序链接
     */
    val miniShareUrl: String?

}
