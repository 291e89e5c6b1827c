/*
 * An annotation type used only as a holder of ten distinct int constants, numbered in order from 1
 * to 10 and each naming an entry location, so the next free value is 11.
 */
package com.welrerio.im.ui;

public @interface LocationType {
    /**
     * 1-消息列表
     */
    int MESSAGE_LIST = 1;
    /**
     * 2-商品详情
     */
    int PRODUCT_DETAIL = 2;
    /**
     * 3-订单详情
     */
    int ORDER_DETAIL = 3;
    /**
     * 4-售后详情
     */
    int AFTERSALE_DETAIL = 4;
    /**
     * 5-商家云平台-商品设置-商品列表-商品对话配置
     */
    int MERCHANT_CLOUD_PLATFORM = 5;
    /**
     * Android-米橙客服入口
     */
    int MSHOP_DOWN = 6;
    /**
     * 7-米橙员工工作台-聊呗
     */
    int MSHOP_STAFF_WEBSITE = 7;
    /**
     * 8-蓝小端PC客户端
     */
    int XD_PC = 8;
    /**
     * 9-抖联官网-C端-登录-联系我们
     */
    int DOU_UNION_OFFICIAL_WEB = 9;
    /**
     * 10-米橙总站-聊呗-C端商家-米橙版-个人中心
     */
    int PERSONAL_CENTER = 10;
}
