/*
 * Serializable holder of a single image URL string, read and written through a plain getter and
 * setter.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ShareImageBaseInfo implements Serializable {

    private String shareFloorImgUrl;

    public String getShareFloorImgUrl() {
        return shareFloorImgUrl;
    }

    public void setShareFloorImgUrl(String shareFloorImgUrl) {
        this.shareFloorImgUrl = shareFloorImgUrl;
    }
}
