/*
 * Serializable bean for the user's shop: four string fields with getters and setters, plus a check
 * that all four are present.
 */
package com.welrerio.common.entity;

import java.io.Serializable;

/**
 * The user's own shop.
 */
public class ShopBean implements Serializable {
    private String shopId;
    private String shopName;
    private String shopLogoUrl;
    private String shopQrCodeUrl;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getShopQrCodeUrl() {
        return shopQrCodeUrl;
    }

    public void setShopQrCodeUrl(String shopQrCodeUrl) {
        this.shopQrCodeUrl = shopQrCodeUrl;
    }

    /**
     * True when the shop lacks its id, name, logo or QR code.
     */
    public boolean isElementHasEmpty() {
        // True as soon as any one field is null or empty. Only a shop with all four filled gives
        // false.
        return isEmpty(shopId) || isEmpty(shopName) || isEmpty(shopLogoUrl) || isEmpty(shopQrCodeUrl);
    }

    /**
     * Both null and "" count as empty, and the check uses only plain Java.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
