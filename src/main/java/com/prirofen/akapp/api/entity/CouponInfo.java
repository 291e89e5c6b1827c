/*
 * A coupon with a numeric type, which is zero until set, and a description text, each with a plain
 * getter and setter.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    private int type;
    private String descr;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
