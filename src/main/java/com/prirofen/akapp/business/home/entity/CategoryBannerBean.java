/*
 * Serializable holder for one category-banner entry: an int id, image name and URL, app link,
 * category id, a String newUserType and an int resourceType. Each getter returns its field as
 * stored, and no setter checks or converts its input, so unset fields stay null or 0.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CategoryBannerBean implements Serializable {

    private String appLinkUrl;
    private String categoryId;
    private int id;
    private String imgName;
    private String imgUrl;
    private String newUserType;
    /**
     * resourceType is an int here but a String in CapsuleSeatBean, so values from the two beans
     * cannot be compared directly.
     */
    private int resourceType;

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

    public String getNewUserType() {
        return newUserType;
    }

    public int getResourceType() {
        return resourceType;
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

    public void setNewUserType(String newUserType) {
        this.newUserType = newUserType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
