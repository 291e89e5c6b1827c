package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityCouponVO implements Serializable {

    private List couponList;

    public List getCouponList() {
        return couponList;
    }

    public void setCouponList(List couponList) {
        this.couponList = couponList;
    }
}
