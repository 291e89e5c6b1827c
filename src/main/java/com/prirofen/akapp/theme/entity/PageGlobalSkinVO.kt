/*
 * Holds optional skin settings for a bottom navigation bar: a background image, default and
 * selected text colors, a default and a selected image for each tab, and a tip text color. Every
 * field is a nullable String defaulting to null, so any subset may be given.
 */
package com.prirofen.akapp.theme.entity

import androidx.annotation.Keep

@Keep
data class PageGlobalSkinVO(
    //底色
    val navFooterBgImg:String? = null,
    //默认字体颜色
    val navFooterDefaultTextColor:String? = null,
    //选中字体颜色
    val navFooterSelectedTextColor:String? = null,
    //首页默认
    val navFooterHomeTabDefaultImg:String? = null,
    //首页选中
    val navFooterHomeTabSelectedImg:String? = null,
    //素材默认
    val navFooterMaterialDefaultImg:String? = null,
    //素材选中
    val navFooterMaterialSelectedImg:String? = null,
    //逛好店默认
    val navFooterStrollDefaultImg:String? = null,
    //逛好店选中
    val navFooterStrollSelectedImg:String? = null,
    //进货默认
    val navFooterShopDefaultImg:String? = null,
    //进货选中
    val navFooterShopSelectedImg:String? = null,
    //我的默认
    val navFooterMyDefaultImg:String? = null,
    //我的选中
    val navFooterMySelectedImg:String? = null,
    //分享 批发提示 字体颜色
    val bottomTipColor:String? = null,
    //购物车默认
    val navFooterCartDefaultImg:String? = null,

    val navFooterCartSelectedImg:String? = null,

    val navFooterNewsFlashDefaultImg:String? = null,

    val navFooterNewsFlashSelectedImg:String? = null,

    )
