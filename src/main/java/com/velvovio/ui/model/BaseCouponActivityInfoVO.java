package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * The coupon activity behind a product's price: its type (10 flash sale, 20 and 21 hot and super
 * hot products, 30 and 31 n pieces for x), its status, the coupon price in fen, and the texts the
 * poster shows for it.
 */
public class BaseCouponActivityInfoVO implements Serializable {

    private int couponType;

    private int status;

    private long couponPrice;

    private String message;

    private String typeMessage;

    private boolean isNPieceXPriceWhole;

    public int getCouponType() {
        return couponType;
    }

    public int getStatus() {
        return status;
    }

    public long getCouponPrice() {
        return couponPrice;
    }

    public String getMessage() {
        return message;
    }

    public String getTypeMessage() {
        return typeMessage;
    }

    public boolean isNPieceXPriceWhole() {
        return isNPieceXPriceWhole;
    }
}
