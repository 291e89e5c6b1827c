package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * The coupon activity behind a product's price: its type (10 special group, 20 and 21 other
 * coupon prices), its status, and the coupon price in fen.
 */
public class BaseCouponActivityInfoVO implements Serializable {

    private int couponType;

    private int status;

    private long couponPrice;

    public int getCouponType() {
        return couponType;
    }

    public int getStatus() {
        return status;
    }

    public long getCouponPrice() {
        return couponPrice;
    }
}
