/*
 * Carries display settings with direct accessors and no checks: a picture URL, price and time text
 * colors, and an integer type; unlike most siblings it is not Serializable.
 */
package com.welrerio.common.entity;

import androidx.annotation.Keep;

@Keep
public class BillPlaySkinInfo {
    private String pictureUrl;
    /**
     * Colors are stored as raw strings and not parsed here, so a malformed value passes through
     * unchanged.
     */
    private String priceTextColor;
    private String timeTextColor;
    /**
     * A primitive int, so a type that was never set reads 0.
     */
    private int type;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPriceTextColor() {
        return priceTextColor;
    }

    public void setPriceTextColor(String priceTextColor) {
        this.priceTextColor = priceTextColor;
    }

    public String getTimeTextColor() {
        return timeTextColor;
    }

    public void setTimeTextColor(String timeTextColor) {
        this.timeTextColor = timeTextColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
