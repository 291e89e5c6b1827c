/*
 * Holds process-wide app state as static members: constants, flags and counters that screens set
 * and read, shared lists of JSONObject entries, string keys, the file-provider authority, and the
 * MessageEvent payload type. Apart from MessageEvent's own fields, every field is static, so
 * values last only for the process and start again from their initializers when the class loads.
 */
package com.welrerio.common.config;

import com.welrerio.common.App;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {

    /**
     * Evaluated through App.getContext() when the class loads, so AppConfig must first be used
     * after MXApp holds a context; a package name such as com.example.app yields
     * com.example.app.fileprovider.
     */
    public final static String PROVIDER_FILE_PATH = App.getContext().getPackageName() + ".fileprovider";

    public static class Markup {//余额明细
    }

    public static class Login {//登录页
    }

    public static class ShopAddPrice {//店铺加价
    }

    public static boolean isRefreshCardNum = true;//计算购物车数量
    public static boolean isRefreshForwardModel = false;
    public static boolean isExit = true;
    public static boolean isMainActivity = false;
    public static boolean isRewardDialog = false;//签到弹窗
    public static boolean isAuthorizeActivity = false;//人脸识别二维码页面
    public static boolean isAuthorizeVerificationActivity = false;//人脸识别认证页面
    public static boolean isUpLevelRewardDialog = false;//升级弹窗
    public static boolean isScratchDialog = false;//刮刮卡弹窗
    public static boolean isYearRewardDialog = false;//年度报告弹窗
    /**
     * These lists start empty and are shared mutable state: anything added stays until some caller
     * removes it or clears the list.
     */
    public static List<JSONObject> rewardList = new ArrayList<>();//以签到弹窗列表
    public static List<JSONObject> upLevelrewardList = new ArrayList<>();
    public static List<JSONObject> scratchList = new ArrayList<>();
    public static List<JSONObject> noticeStyleList = new ArrayList<>();

    public static final int SHOW_DSR = 1;//全局配置isShowDSR：展示店铺评分
    public static final int SHOW_CART_ADDRESS = 1;//购物车展示收货地址
    /**
     * Being a static int, it starts at 0, the no-data case, until something assigns it.
     */
    public static int rewardType;//0没有数据，1、现金，2优惠券
    public static double rewardAmount = 0.00d;//升级弹窗金额
    public static int rewardId;//升级弹窗Id
    public static int rewardCount;//升级弹窗prize_count
    public static int wxVersionCode = 1360;
    public static String SMS_PRODUCT_ID = "";
    public static boolean SMS_PRODUCT_FLAG = false;

    public static String akucunBigWare = "akucunBigWare";
    public static String billChannerShop = "H5";
    public static String customChannerShop = "app2H5";
    //是否需要显示添加修改不同的转发产品类型的弹窗
    public static String showDifferentShareType = "showDifferentShareType";
    public static String batchForwardTypePosition = "batchForwardTypePosition";
    //分享设置
    public static String shareSettingPosition = "shareSettingPosition";
    //产品转发
    public static String forwardProductPosition = "forwardProductPosition";
    // 是否已经显示公平意识DIALOG
    public static boolean isShowFairHintDialog = false;
    public static int isLevelL = 1;//设置为L等级发圈红包，0不发，1发

    public static int maxVipLevel = 6;
    public static String AKUCUN_ACTIVITY = "akucun-activity";
    //消息定义
    public static class MessageEvent{

        /**
         * Only messageId is fixed at construction; content and extra are public and may be
         * reassigned after the event is built.
         */
        public final String messageId;
        public Object content;
        public Object extra;

        /**
         * Content and extra stay null with this constructor; the two-argument one leaves only
         * extra null.
         */
        public MessageEvent(String messageId) {
            this.messageId = messageId;
        }
        public MessageEvent(String messageId,Object content) {
            this.messageId = messageId;
            this.content = content;
        }
        public MessageEvent(String messageId, Object content, Object extra) {
            this.messageId = messageId;
            this.content = content;
            this.extra = extra;
        }
    }
    //售后详情页面
    public static String afterSaleTitle="afterSaleTitle";


    //协议版本
    public static String AGREEMENT_VERSION = "agreement_version";
    /*购物车列表刷新*/
    public static int CART_LIST_REFRESH = 1;
    /*购物车已变，待刷新*/
    public static boolean cartChanged = false;
    public static int scanPageState;
    /*转发弹窗的最低设备等级(DeviceUtil.getDeviceLevel)，更低的设备用系统分享*/
    public static final int SHARE_DIALOG_MIN_LEVEL = 4;
    /*旧发现页：各标签的新内容数（展示即清零）与打开时的标签*/
    public static int choiceNewCount;
    /**
     * Like choiceNewCount, these counters and the tab index are static ints that start at 0 until
     * assigned.
     */
    public static int circularNewCount;
    public static int collegeNewCount;
    public static int brandNewCount;
    public static int peiXunNewCount;
    public static int discoverTabIndex;
}
