/*
 * Plain coupon holder. Both endEffectiveDate and relativeTimeDesc are kept whatever timeType says,
 * and neither is cleared when the other is set.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 直播优惠券：timeType 1 有固定结束时间，其他为相对时间；couponType 1 为直播券
 */
@Keep
public class LiveCouponItemEntity {
    public String couponId;
    public String activityId;
    // 券描述
    public String couponDesc;
    public int couponType;
    public int timeType;
    public long endEffectiveDate;
    public String relativeTimeDesc;
    // 门槛金额，单位分
    public long taskPrice;
}
