/*
 * Serializable bean of three strings, a price value, its name and remarks, each kept exactly as
 * set with no parsing or checks.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class ShopOrderDetail implements Serializable {

    /**
     * Kept as a String, not a number, so callers must parse it before doing any arithmetic with
     * it.
     */
    private String priceValue;
    private String remarks;
    private String priceName;

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }
}
