/*
 * Holds one brand entry: a description, a name, two image urls and a badge flag, each stored and
 * returned unchanged by plain accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 专供品牌
 */
public class ExclusiveBrand implements Serializable {
    private String desc;//品牌描述
    private String pinpaiming;//品牌名
    /**
     * pinpaiUrl and tupianUrl share one source comment but are separate fields; setting one never
     * changes the other.
     */
    private String pinpaiUrl;//专供图片
    private String tupianUrl;//专供图片
    private boolean isCertified;//是否显示品牌认证角标

    public String getTupianUrl() {
        return tupianUrl;
    }

    public void setTupianUrl(String tupianUrl) {
        this.tupianUrl = tupianUrl;
    }

    public String getPinpaiUrl() {
        return pinpaiUrl;
    }

    public void setPinpaiUrl(String pinpaiUrl) {
        this.pinpaiUrl = pinpaiUrl;
    }

    public String getPinpaiming() {
        return pinpaiming;
    }

    public void setPinpaiming(String pinpaiming) {
        this.pinpaiming = pinpaiming;
    }

    public boolean isCertified() {
        return isCertified;
    }

    /**
     * The field is named isCertified, so bean introspection sees a property named certified
     * through isCertified and setCertified.
     */
    public void setCertified(boolean certified) {
        isCertified = certified;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
