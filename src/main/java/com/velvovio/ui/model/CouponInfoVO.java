/*
 * A serializable holder for a single BaseCouponActivityInfoVO, readable here only through its
 * getter.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * The coupon of a poster's product.
 */
public class CouponInfoVO implements Serializable {

    private BaseCouponActivityInfoVO baseCouponActivityInfo;

    public BaseCouponActivityInfoVO getBaseCouponActivityInfo() {
        return baseCouponActivityInfo;
    }
}
