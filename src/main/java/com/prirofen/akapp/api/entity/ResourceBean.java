/*
 * Ad resource model holding a main image and route, two further image and route pairs, a
 * new-member page type, a banner type and a title. Apart from plain accessors, the only logic is
 * isBannerEmpty, which judges a banner only by its first pair, and a toString that dumps every
 * field. The class implements neither Serializable nor Parcelable, so an instance cannot be put
 * into an Intent extra or Bundle as it is.
 */
package com.prirofen.akapp.api.entity;

import android.text.TextUtils;

/**
 * 广告
 */

public class ResourceBean
{
    private String imageLink;//banner图片
    private String skipLink;//图片跳转路由

    private int newMemberType;//跳转新页面类型
    private String skipOneLink;//图片1 跳转路由
    private String imageOneLink;//图片1
    private String skipTwoLink;//图片2 跳转路由
    private String imageTwoLink;//图片2

    private int bannerType; //banner图片状态
    private String bannerTitle;


    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getSkipLink() {
        return skipLink;
    }

    public void setSkipLink(String skipLink) {
        this.skipLink = skipLink;
    }

    public int getNewMemberType() {
        return newMemberType;
    }

    public void setNewMemberType(int newMemberType) {
        this.newMemberType = newMemberType;
    }

    public String getSkipOneLink() {
        return skipOneLink;
    }

    public void setSkipOneLink(String skipOneLink) {
        this.skipOneLink = skipOneLink;
    }

    public String getImageOneLink() {
        return imageOneLink;
    }

    public void setImageOneLink(String imageOneLink) {
        this.imageOneLink = imageOneLink;
    }

    public String getSkipTwoLink() {
        return skipTwoLink;
    }

    public void setSkipTwoLink(String skipTwoLink) {
        this.skipTwoLink = skipTwoLink;
    }

    public String getImageTwoLink() {
        return imageTwoLink;
    }

    public void setImageTwoLink(String imageTwoLink) {
        this.imageTwoLink = imageTwoLink;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * Returns true when either the first image or its route is null or empty, as TextUtils.isEmpty
     * treats both alike. For example, imageOneLink set with skipOneLink "" gives true. imageLink,
     * skipLink and the second pair play no part, so a bean with only the main image and route
     * filled still reports empty.
     */
    public boolean isBannerEmpty()
    {
        return TextUtils.isEmpty(getImageOneLink())
                || TextUtils.isEmpty(getSkipOneLink());
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    /**
     * Prints all nine fields in declaration order, with string values in single quotes. A null
     * link appears as 'null', because string concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "ResourceBean{" +
                "imageLink='" + imageLink + '\'' +
                ", skipLink='" + skipLink + '\'' +
                ", newMemberType=" + newMemberType +
                ", skipOneLink='" + skipOneLink + '\'' +
                ", imageOneLink='" + imageOneLink + '\'' +
                ", skipTwoLink='" + skipTwoLink + '\'' +
                ", imageTwoLink='" + imageTwoLink + '\'' +
                ", bannerType=" + bannerType +
                ", bannerTitle='" + bannerTitle + '\'' +
                '}';
    }
}
