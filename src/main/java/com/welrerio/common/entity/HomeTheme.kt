/*
 * Holds a home-screen theme as a flat set of mutable, nullable String properties, each one
 * starting as null. The class has no methods or logic: callers set and read the fields directly.
 * Any field left unset stays null, so every reader must handle null for each value.
 */
package com.welrerio.common.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, so lookups by its declared names
 * keep working.
 */
@Keep
class HomeTheme {
    /**
     * Stored as raw text; nothing here parses it as a time or compares it.
     */
    var updateTime: String? = null
    var diamondBg: String? = null
    var diamondBgColor: String? = null
    var imageBgColor: String? = null
    var diamondTextColor: String? = null
    var diamondProgressBgColor: String? = null
    var diamondProgressColor: String? = null
    var nagivationIconColor: String? = null
    var bottomTipColor: String? = null
    var tipPointColor: String? = null
    var nagivationTextColor: String? = null
    var appSearchCameraIconColor: String? = null

    /**
     * banner区--------------------------------------------------------
     */

    /**
     * 超级 banner ----------------------------
     */
    var supperBannerBgColor: String? = null
    var supperBannerBg: String? = null
    /**
     * The V2 fields are independent of the fields above; setting one pair never changes the other.
     */
    var supperBannerBgColorV2: String? = null
    var supperBannerBgV2: String? = null
    var appIndexSupperBannerBg: String? = null
    var appIndexSupperBannerBgColor: String? = null
    /**
     * Left and right images are separate values, and nothing ties them to the single background
     * above.
     */
    var appIndexSupperBannerBgLeft: String? = null
    var appIndexSupperBannerBgRight: String? = null
    var todaySaleBg: String? = null
    var todaySaleBgColor: String? = null
    var brandsTogetherBgColor: String? = null
    var brandsTogetherBgImg: String? = null
    var homeFeedPanelBgColor: String? = null
    var taskPanelBgColor: String? = null
    var productWindowBgColor: String? = null


    /**
     * 资源位 banner ----------------------------
     */
    var resourceBannerBg: String? = null
    var resourceBannerBgColor: String? = null
    var resourceHotSaleBg: String? = null
    var resourceHotSaleBgColor: String? = null
    var resourceThemeBg: String? = null
    var resourceThemeBgColor: String? = null


    /**
     * 搜索，首页上
     */
    var searchBgColor: String? = null
    var searchBorderColor: String? = null
    var searchIconColor: String? = null
    var searchHintColor: String? = null
    var searchBtnBgColor: String? = null
    var searchBtnTextColor: String? = null

    /**
     * 消息，首页上
     */
    var homeMessageBgColor: String? = null
    var homeMessageTextColor: String? = null


    /**
     * 个人中心top
     */
    var personStatusBgColor: String? = null// 等级
    var personStatusColor: String? = null
    var personMessageBgColor: String? = null// 消息
    var personMessageIconColor: String? = null
    var personMessageTextColor: String? = null
    var personPriceDescColor: String? = null

    /**
     * 首页 分类
     */
    var categoryBg: String? = null
    var categoryTextColor: String? = null
    var categorySelectedTextColor: String? = null
    /**
     * Line type is free text; no set of allowed values is enforced here.
     */
    var categorySelectedTextLineType: String? = null
    var categorySelectedTextLineColor: String? = null
    var categorySelectedTextLineColor1: String? = null
    var categorySelectedTextLineColor2: String? = null
    /**
     * Like every field, these colour strings are not validated, and no relation among them is
     * checked.
     */
    var categorySelectedTextLineColorDirect: String? = null
    var categoryArrowColor: String? = null
    var categoryArrowBg: String? = null
    var categoryArrowBgImg: String? = null
}
