/*
 * Coupon activity data: two message texts, a status number, a coupon price, a flag, an image type
 * number and a list of product images, each with a plain getter and setter and no checks or
 * derived values.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class BaseCouponActivityInfo implements Serializable {

    private String message;
    private String typeMessage;
    private int status;
    /**
     * Held as a double, so the price is binary floating point and sums of prices can carry
     * rounding error.
     */
    private double couponPrice;
    /**
     * Unlike the other fields this name starts with a capital letter; its accessors are
     * isNPieceXPriceWhole and setNPieceXPriceWhole.
     */
    private boolean NPieceXPriceWhole;
    private int imageType;
    /**
     * Null until set; the setter keeps the given list itself, so later changes the caller makes to
     * that list show here, and serializing this object also serializes the list's elements.
     */
    private List<ProductImage> productImageVOList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTypeMessage() {
        return typeMessage;
    }

    public void setTypeMessage(String typeMessage) {
        this.typeMessage = typeMessage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public boolean isNPieceXPriceWhole() {
        return NPieceXPriceWhole;
    }

    public void setNPieceXPriceWhole(boolean NPieceXPriceWhole) {
        this.NPieceXPriceWhole = NPieceXPriceWhole;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public List<ProductImage> getProductImageVOList() {
        return productImageVOList;
    }

    public void setProductImageVOList(List<ProductImage> productImageVOList) {
        this.productImageVOList = productImageVOList;
    }
}
