/*
 * Serializable holder for one capsule-seat entry: an int id plus image name and URL, app link,
 * category id, resource type and skip type, all stored as strings. @Keep stops code shrinking from
 * removing or renaming the class and its fields, so mapping by field name still finds them.
 * Setters store values unchecked, and unset fields read as null or 0.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CapsuleSeatBean implements Serializable {

    private String appLinkUrl;
    private String categoryId;
    private int id;
    private String imgName;
    private String imgUrl;
    /**
     * resourceType and skipType are Strings here, while DiamondSeatBean holds values of the same
     * names as int, so values from the two beans cannot be compared directly.
     */
    private String resourceType;
    private String skipType;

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

    public String getResourceType() {
        return resourceType;
    }

    public String getSkipType() {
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

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }
}
