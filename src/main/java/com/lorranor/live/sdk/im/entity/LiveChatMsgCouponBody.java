/*
 * Body parsed for type code 23: a coupon's name, type, amounts and validity window as longs, its
 * activity ids, and who acted and when, with actionTime kept as a String.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgCouponBody {

    public String desc;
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

    public String userNickName;
    public String actionTime;
    public String originNickName;

}
