package com.welrerio.im.akc.db.protocol.annotations;

import androidx.annotation.Keep;

/* 消息体中的业务类型 */
@Keep
public @interface BizType {

    /* 未知 */
    int BIZ_0_UNKNOWN = 0;

    /* 对应智能接待叫人工的情况 */
    int BIZ_1_CALL_ARTIFICIAL = 1;

    /* 转人工列表 */
    int BIZ_3001_TURN_TO_THE_ARTIFICIAL = 3001;

    /* 菜单列表 */
    int BIZ_3002_MENU = 3002;

    /* 订单二级详情 */
    int BIZ_3003_ORDER_TWO_LEVEL_DETAIL = 3003;

    /* 退出多轮对话 */
    int BIZ_3004_QUIT_MULTI_WHEEL = 3004;

    /* 要修改订单服务的地址 */
    int BIZ_3005_MODIFY_ORDER = 3005;

    /* 物流进度 */
    int BIZ_3006_LOGISTICS = 3006;

    /* 修改订单 */
    int BIZ_3007_ORDER_MODIFY = 3007;

    /* 产品 */
    int BIZ_3008_PRODUCT = 3008;

    /* 服务单 */
    int BIZ_3009_SERVICE_ORDER = 3009;

    /* 查询三级详情 */
    int BIZ_3011_ORDER_THREE_LEVEL_DETAIL = 3011;

    /* 优惠券 */
    int BIZ_3012_COUPON = 3012;

    /* 商品推荐 */
    int BIZ_3013_PRODUCT_RECOMMEND = 3013;

}
