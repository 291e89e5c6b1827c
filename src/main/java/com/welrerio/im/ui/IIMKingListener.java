/*
 * Declares the contract a host supplies to this UI package. Most members are void callbacks that
 * receive an Activity or Context together with ids, flags or holder objects; four methods return
 * strings. It nests two helper types: SMPKey holds string constants, and LogisticsHolder is a
 * plain data carrier passed to onShowLogisticsDetail. The interface states no call order, so each
 * method stands alone.
 */
package com.welrerio.im.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welrerio.im.ui.listener.MessageAction;

public interface IIMKingListener {

    /**
     * An annotation type that serves only as a namespace for String constants. Each value is the
     * digit string in its name, so KEY_1184 equals "1184", and either onSMP overload accepts these
     * values.
     */
    @interface SMPKey {
        /**
         * <p>1102</p>
         * PageView-订单列表页-详情
         */
        String KEY_1102 = "1102";
        /**
         * <p>1103</p>
         * PageView-订单列表页-详情
         */
        String KEY_1103 = "1103";
        /**
         * <p>1112</p>
         * 点击-页面-查看物流
         */
        String KEY_1112 = "1112";
        /**
         * <p>1177</p>
         * 打电话
         */
        String KEY_1177 = "1177";
        /**
         * <p>1178</p>
         * 登录IM蒙层
         */
        String KEY_1178 = "1178";
        /**
         * <p>1181</p>
         * 点击-查看物流
         */
        String KEY_1181 = "1181";
        /**
         * <p>1182</p>
         * 点击-服务-申请售后
         */
        String KEY_1182 = "1182";
        /**
         * <p>1183</p>
         * 点击-订单-查找售后
         */
        String KEY_1183 = "1183";
        /**
         * <p>1184</p>
         * 点击-订单-选择订单
         */
        String KEY_1184 = "1184";
        /**
         * <p>1185</p>
         * 点击-订单-选择全部订单
         */
        String KEY_1185 = "1185";
        /**
         * <p>1199</p>
         * PageView-商品系列-商品列表
         */
        String KEY_1199 = "1199";
    }

    /**
     * Has public mutable fields and no constructor or checks, so any field not set keeps its
     * default. Strings stay null, signstatus, pnum and realpay stay 0, and aftersaletimeshuzi
     * stays 0L.
     */
    class LogisticsHolder {
        public String pinpai;// 产品名
        public String pinpaiurl;// 产品页链接
        public String actendtime;
        public String liveid;
        public String adorderid;// CRMID
        public String optime;
        public String id;// 阿里云系统ID
        public long aftersaletimeshuzi;// 售后申请预期成立时间
        public String wuliugongsi;// 物流公司
        public String wuliuhao;// 物流单号
        public String tupianurl;// 产品图片
        public int signstatus;// 签收状态
        public int pnum;
        public int realpay;// 实付款
    }



    void onShowLogisticsDetail(Activity activity, LogisticsHolder holder, String orderId, String skuId, int status, int contractCount);

    void onEndChat(Activity activity);

    void onAction(Activity activity, MessageAction<?, ?> action);

    void showActivityDetail(Context context, String activityId);

    void showProductDetail(Context context, String step, String productId, boolean add);

    void showOrderDetail(Context context, String orderId);

    void requestAsOrder(Context context, String orderId);

    void showAsOrderList(Context context);

    void jumpToSearchPage(Context context);

    void showAsOrderDetail(Context context, String destId, String crmOrderId);

    void jumpToXDOrderListPage(Context context);

    void onTeam(Context context, boolean add, String teamId);

    void showOfferOrder(Context context, String orderNos);

    void onCrashReport(Throwable t);

    void onStartChat(Activity activity);

    void onChooseOrder(Activity activity);

    String getWillCloseConversation();

    String getCloseConversation();

    void onShareWindow(Activity activity, int[] sku);

    void onShowOrderList(Activity activity);

    /**
     * With varargs a caller may pass zero, one or several keys, and an implementation receives
     * them as an array that may be empty.
     */
    void onSMP(String... key);

    void onSMP(View view, String key);

    String onUserAvatar();

    String onNickname();
}
