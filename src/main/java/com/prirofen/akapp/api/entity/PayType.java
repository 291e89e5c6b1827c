/*
 * Pairs a name with an int payType, with plain accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class PayType implements Serializable {

    private String name;
    /**
     * payType reads 0 when never set.
     */
    private int payType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
