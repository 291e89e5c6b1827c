/*
 * Header data for a live session: the shop logo, product count as text and title.
 */
package com.velvovio.ui.xd.entity.akc

import androidx.annotation.Keep

/**
 * Unlike its sibling interfaces, this one does not extend IAbs.
 */
@Keep
interface ILiveTitle {

    /**
     * 店铺logo
     */
    val logoUrl: String?;

    /**
     * 商品数
     */
    val productCount: String?;

    /**
     * 直播标题
     */
    val liveTitle: String?;

}
