/*
 * Response body for a coupon list: the coupons, a count and an optional rule page link.
 */
package com.prirofen.akapp.activity.coupon;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MyCoupon {
    public List<Coupon> couponList;
    public int availableCount;
    public String couponRuleSkipUrl;
}
