/*
 * Wraps a list of CouponInfo as one property; the getter returns the stored list itself, null
 * until set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityCouponVO implements Serializable {

    private List<CouponInfo> couponList;

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }
}
