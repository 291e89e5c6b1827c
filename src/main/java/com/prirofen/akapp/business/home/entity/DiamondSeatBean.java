/*
 * Serializable holder for one diamond-seat entry. It has the same link, category and image fields
 * as the other seat beans, plus a resourceLocation. Every getter returns its field as stored and
 * every setter overwrites it without checks, so absent values read as null or 0.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DiamondSeatBean implements Serializable {

    private String appLinkUrl;
    private String categoryId;
    private int id;
    private String imgName;
    private String imgUrl;
    /**
     * Among the seat and banner beans here, resourceLocation appears only in this one.
     */
    private int resourceLocation;
    private int resourceType;
    /**
     * skipType is an int here but a String in CapsuleSeatBean.
     */
    private int skipType;

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getResourceLocation() {
        return resourceLocation;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setAppLinkUrl(String appLinkUrl) {
        this.appLinkUrl = appLinkUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setResourceLocation(int resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }
}
