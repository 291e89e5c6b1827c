/*
 * Body parsed for type code 24, repeating the type 23 coupon fields minus desc, userNickName and
 * actionTime and adding msgShowText and nickName; the two classes share no superclass.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgCouponReceivedBody {

    public String couponName;
    public int couponType;
    public String couponDesc;
    public String couponId;
    public int fullAmount;
    public int reduceAmount;
    public long validityPeriodBeginDate;
    public long validityPeriodEndDate;
    public String activityId;       // akcActivityId
    public String mshopActivityId;
    public String msgShowText;
    public String nickName;
    public String originNickName;
}
