/*
 * Serializable bean grouping a banner list with a name, an image URL, a link URL and a diamond
 * string, all stored and returned as set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class SupperBanner implements Serializable {

    /**
     * Raw List with no element type, so callers must cast each element they read, and the compiler
     * checks nothing about its contents.
     */
    private List banners;
    private String diamond;
    private String superBannerName;
    private String imgUrl;
    private String linkUrl;

    public List getBanners() {
        return banners;
    }

    public void setBanners(List banners) {
        this.banners = banners;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getSuperBannerName() {
        return superBannerName;
    }

    public void setSuperBannerName(String superBannerName) {
        this.superBannerName = superBannerName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
