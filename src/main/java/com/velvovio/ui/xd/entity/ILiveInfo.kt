/*
 * Live activity data layered on IAbs's schedule type and live status. It covers shop and brand
 * identity, start and end times, title, images, lowest and group prices, flash-sale status, share
 * links and a holiday label. Besides IAbs.forwardType, activityId is the only writable member.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface ILiveInfo : IAbs {

    /**
     * 直播Id
     */
    var activityId: String?

    /**
     * 店铺logo
     */
    val mshopLogo: String?

    /**
     * 名字
     */
    val mshopName: String?

    /**
     * 风格数量
     */
    val styleNumber: Int

    /**
     * 开始时间
     */
    val activityStartTime: String?

    /**
     * 结束时间
     */
    val activityEndTime: String?

    /**
     * 标题
     */
    val message: String?

    /**
     * 活动图片
     */
    val activityImages: List<String>?

    /**
     * 最低价
     */
    val minSalePrice: Double

    /**
     * 品牌logo
     */
    val brandLogUrl: String?

    /**
     * 品牌名称
     */
    val brandName: String?

    /**
     * 开团价
     */
    val secondKillPrice: Double

    /**
     * 秒杀状态，-1尚未开启、0进行中、2已售罄、3已失效
     */
    val secondKillStatus: Int

    /**
     * 小程序logo
     */
    val appletsLinkPic: String?

    /**
     * 分享链接
     */
    val shareUrl: String?

    /**
     * 小程序pic
     */
    val miniShareUrl: String?

    /**
     * 节日标签
     */
    val holidayLabelUrl : String?
}
