/*
 * Lists every place a label can be positioned, grouped by screen or module as the section comments
 * mark. No constant carries a field, so a constant is told apart only by its name and its
 * declaration order. Renaming one changes what name() returns and what valueOf() accepts.
 * Inserting one shifts the ordinal of each constant after it.
 */
package com.bridalix.akc.tagv

import androidx.annotation.Keep

@Keep
enum class AKCLabelLocationCode {
    //首页
    //品牌名称下
    App_ScheduleList_BrandDown,
    // 商品图右上角
    App_ScheduleList_TopProductPicRight,
    // 商品图左上角
    App_ScheduleList_TopProductPicLeft,
    /**
     * Big-card variants of the schedule list. The four Marketing entries differ only in their last
     * segment.
     */
    App_ScheduleList_Schedule_BigCard_BrandDown,
    App_ScheduleList_Schedule_BigCard_Marketing_Motivate,
    App_ScheduleList_Schedule_BigCard_Marketing_Discount,
    App_ScheduleList_Schedule_BigCard_Marketing_PromoteSales,
    App_ScheduleList_Schedule_BigCard_Marketing_Service,

    //品牌列表界面
    // 品牌名称下方
    App_Brandwall_BrandDown,
    // 每个品牌的 4 个商品每期推荐中，每个商品的右上角添加定制标签
    App_Brandwall_ProductList_ProductPicRight,
    // 商品名称下方
    App_Brandwall_ProductList_Down,
    /**
     * Differs from App_Brandwall_BrandDown only by the Schedule segment, so the two are separate
     * codes.
     */
    App_Brandwall_Schedule_BrandDown,
    // 品牌信息（仅品牌公告的顶部），品牌名称下方
    App_Brandwall_Notice_BrandDown,
    // 品牌信息（仅品牌公告的顶部），每个品牌的主题推荐列表中，每组展示的 4 个主题，每个主题图右上角
    App_BrandwallNotice_Schedule_ProductPicRight,
    /**
     * Left-hand counterpart of the entry above, spelled with Brandwall and Notice joined as
     * written.
     */
    App_BrandwallNotice_Schedule_ProductPicLeft,

    //搜索结果界面
    // 商品每期图，图片右上角
    App_Search_ProductList_ProductPicRight,
    // 商品列表/商品每期图，商品的名称下方
    App_Search_ProductList_TitleDown,
    // 品牌信息，品牌名称下方
    App_Search_ScheduleList_Brand_Down,
    // 每个品牌的主题推荐列表中，每组展示的 4 个主题，每个主题图右上角
    App_Search_ScheduleList_TopProductPicRight,
    /**
     * Left-hand counterpart of the top-right picture code above.
     */
    App_Search_ScheduleList_TopProductPicLeft,

    //单款码信息界面
    App_ProductList_ProductPic,
    // 单款码商品，商品名称下方
    App_ProductList_TitleDown,

    //店铺模块
    // 商品图右上角
    App_Shop_ProductList_ProductPicRight,
    // 商品名称下方
    App_Shop_ProductList_TitleDown,
    //主题推荐卖点语瀑布流
    // 品牌名称下方
    App_Shop_ScheduleList_BrandDown,
    /**
     * The same top-right and top-left pair as the schedule list, scoped to the shop.
     */
    App_Shop_ScheduleList_TopProductPicRight,
    App_Shop_ScheduleList_TopProductPicLeft,

    /**
     * Schedule detail and product detail codes, listed with no section heading between the shop
     * and purchase groups.
     */
    App_ScheduleDetail_Marketing_Motivate,
    App_ScheduleDetail_Marketing_Discount,
    App_ScheduleDetail_Marketing_PromoteSales,
    App_ScheduleDetail_Marketing_Service,
    App_ScheduleDetail_BigCard_TitleDown,
    App_ScheduleDetail_BigCard_SizeDown,
    App_ScheduleDetail_BigCard_ProductPic,
    App_ScheduleDetail_SmallList_TitleDown,
    App_ScheduleDetail_SmallList_ProductPic,
    App_ProductDetail_ProductPic,
    App_ProductDetail_TitleDown,
    App_ProductDetail_Marketing_Motivate,
    App_ProductDetail_Marketing_Discount,
    App_ProductDetail_Marketing_PromoteSales,
    App_ProductDetail_Marketing_Service,
    /**
     * Carries the ProductDetail prefix, so it is separate from the purchase-screen codes below.
     */
    App_ProductDetail_Purchase_TitleDown,

    //采购单界面
    App_Purchase_ProductList_BrandFront,
    // 商品条目，商品名称下方
    App_Purchase_ProductList_TitleDown,

    //客户订单模块
    //客户订单列表界面
    App_OrderList_OrderBrandFront,
    /**
     * Product title position that pairs with the brand-front code above.
     */
    App_OrderList_ProductTitleDown,

    //客户订单详情
    App_OrderDetail_OrderBrandFront,
    /**
     * Product title position that pairs with the order detail brand-front code above.
     */
    App_OrderDetail_ProductTitleDown,

    // 售后列表
    App_AfterSalesList_ProductTitleDown,
    // 售后详情
    App_AfterSalesDetail_ProductTitleDown,

    //     商超楼层组件-单品组件1
    // 商品图，右上角
    App_SuperMarketing_ProductStyleNo1_ProductPicRight,
    // 商品名称，下方
    App_SuperMarketing_ProductStyleNo1_TitleDown,
    //     商超楼层组件-单品组件2
    // 商品图，右上角
    App_SuperMarketing_ProductStyleNo2_ProductPicRight,
    // 商品名称，下方
    App_SuperMarketing_ProductStyleNo2_TitleDown,
    //     商超楼层组件-单品组件3
    // 商品图
    App_SuperMarketing_ProductStyleNo3_ProductPic,
    // 商品名称，下方
    App_SuperMarketing_ProductStyleNo3_TitleDown,
    //      商超楼层组件-品牌组件1
    // 品牌名称下方
    App_SuperMarketing_ActivityStyleNo1_BrandDown,
    // 商品图 右上角
    App_SuperMarketing_ActivityStyleNo1_ProductPicRight,
    /**
     * Left-hand counterpart of the right-hand product picture code above.
     */
    App_SuperMarketing_ActivityStyleNo1_ProductPicLeft,

    //     常规活动-单品组件1
    // 商品图，右上角
    App_NormalMarketing_ProductStyleNo1_ProductPicRight,
    // 商品名称，下方
    App_NormalMarketing_ProductStyleNo1_TitleDown,
    //     常规活动-单品组件2
    // 商品图，右上角
    App_NormalMarketing_ProductStyleNo2_ProductPicRight,
    // 商品名称，下方
    App_NormalMarketing_ProductStyleNo2_TitleDown,
    //      常规活动-单品组件3
    // 商品图，右上角
    App_NormalMarketing_ProductStyleNo3_ProductPicRight,
    // 商品名称，下方
    App_NormalMarketing_ProductStyleNo3_TitleDown,
    //      常规活动-品牌组件1
    // 品牌名称下方
    App_NormalMarketing_ActivityStyleNo1_BrandDown,
    // 商品图，右上角
    App_NormalMarketing_ActivityStyleNo1_ProductPicRight,
    /**
     * Left-hand counterpart of the right-hand product picture code above.
     */
    App_NormalMarketing_ActivityStyleNo1_ProductPicLeft,

    // 素材号
    // 主题名称下方
    App_MaterialList_ScheduleNameDown,
    // 商品名称下方
    App_MaterialList_ProductNameDown;

}
