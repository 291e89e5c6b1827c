/*
 * Holds one activity product for a live room and derives the display flags and label texts the UI
 * binds to. restrictType chooses which limit text and widget appear. signUpStatus separates the
 * price cut shown before sign-up opens from the marketing price shown after. Every money amount
 * passes through doubleToText, which rounds it to a whole number before CurrencyUtil formats it.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import com.lorranor.live.sdk.common.util.CurrencyUtil;

@Keep
public class LiveActivityProductResp {
    /**
     * 	活动ID（数据库主键）
     */
    public String id;
    /**
     *	 场次编码
     */
    public String liveNo;
    /**
     *	 活动id（活动表主键id）
     */
    public String activityId;
    /**
     *	 市场产品ID
     */
    public String marketProductId;
    /**
     *  是否首页隐藏该直播(0 未隐藏 1 已隐藏)
     */
    public int hide;
    /**
     * 讲解活动商品id
     */
    public String activityProductId;
    /**
     * 1-表示限时转发报名 2-表示限量转发报名 3-表示限时限量转发报名
     */
    public int restrictType;
    /**
     * 讲解活动对应的产品编码
     */
    public String productCode;
    /**
     * 营销类型
     */
    public int marketingType;
    /**
     * 最低价
     */
    public double lowPriceAmount;
    /**
     * 佣金金额
     */
    public double commisionAmount;
    /**
     * 推广价（营销后的价格）
     */
    public double promotionSalePrice;
    /**
     * 活动开始时间
     */
    public String marketingStartTime;
    /**
     * 活动结束时间
     */
    public String marketingEndTime;
    /**
     * 讲解活动的名额
     */
    public String limitCount;
    /**
     *	 报名开始––结束时间
     */
    public String signUpStartTime;
    public String signUpEndTime;
    /**
     * 报名状态（0 未开始 1 已开始）
     */
    public int signUpStatus;
    /**
     * 平台是否抽佣
     */
    public boolean isPlatformTake;
    /**
     * 商家是否补贴
     */
    public boolean isMerchantTake;
    /**
     * 已报名人数
     */
    public String signUpCnt;
    /**
     * 当前时间
     */
    public String currentTime;
    /**
     * 规则是否生效
     */
    public int ruleSingStatus;

    public boolean showProgress(){
        // Any restrictType above 1 shows the progress widget, so 2 and 3 do, and so would a larger
        // code. A value of 1 shows the time widget instead, through showTime.
        return restrictType > 1;
    }

    public boolean showTime(){
        return restrictType == 1;
    }

    public boolean showLowprice(){
        // Shows only while sign-up has not started (status 0). A zero or negative lowPriceAmount
        // hides it even then.
        return signUpStatus == 0 && lowPriceAmount > 0D;
    }

    public String showLowpriceText(){
        return "报名立减"+ doubleToText(lowPriceAmount) +"元";
    }

    public String getLimtCount(){
        // Codes outside 1 to 3, including the default 0, give an empty string, so no limit text is
        // shown.
        switch (restrictType) {
            case 1:
                return "限时转发报名";
            case 2:
                return "限量转发报名前"+limitCount+"名";
            case 3:
                return "限时限量转发报名前"+limitCount+"名";
            default:
                return "";
        }
    }

    public String getLimtCount2(){
        return "/" +limitCount;
    }

    /**
     * 展示营销金额
     */
    public boolean showMsj(){
        // Needs signUpStatus 1, while showLowprice needs 0, so the marketing price and the sign-up
        // price cut never show together.
        return showSigin() && lowPriceAmount > 0D && promotionSalePrice > 0D;
    }

    public String showMsjStr(){
        // Returns an empty string instead of a formatted amount whenever showMsj is false, so a
        // bound text view simply appears blank.
        return showMsj() ? doubleToText(promotionSalePrice) : "";
    }

    public boolean showJmLabel(){
        return commisionAmount > 0D;
    }

    public String showJmLabelText(){
        // Prefixes the rounded commission with a plus sign. When there is no positive commission
        // it returns an empty string, matching showJmLabel.
        return showJmLabel() ? "+ "+doubleToText(commisionAmount) : "";
    }

    public boolean showSigin(){
        return signUpStatus == 1;
    }

    public String doubleToText(double number){
        // Math.round rounds half up to a long before formatting. For example, 12.5 becomes 13 and
        // 12.4 becomes 12, so fractional parts never reach CurrencyUtil.
        return CurrencyUtil.moneyShowingText(Math.round(number),true);
    }
}
