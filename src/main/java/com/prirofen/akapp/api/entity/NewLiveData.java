/*
 * Bundles the data for one live-room item: an image URL, a subscript URL, a LiveProductVO and an
 * isVideo flag. The three-argument constructor sets everything except isVideo, which stays false
 * until setVideo is called. The no-argument constructor leaves every reference null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 封装直播间数据
 */
public class NewLiveData implements Serializable {

    private String imageUrl;
    private String productSubscriptUrl;
    // true=外链视频 false=非外链视频
    private boolean isVideo = false; 
    /**
     * The reference is stored as given, so later changes to that LiveProductVO object show through
     * this one.
     */
    private LiveProductVO liveProductVO;

    public NewLiveData() {
    }

    public NewLiveData(String imageUrl, String productSubscriptUrl, LiveProductVO liveProductVO) {
        this.imageUrl = imageUrl;
        this.productSubscriptUrl = productSubscriptUrl;
        this.liveProductVO = liveProductVO;
    }

    public String getProductSubscriptUrl() {
        return productSubscriptUrl;
    }

    public void setProductSubscriptUrl(String productSubscriptUrl) {
        this.productSubscriptUrl = productSubscriptUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public LiveProductVO getLiveProductVO() {
        return liveProductVO;
    }

    public void setLiveProductVO(LiveProductVO liveProductVO) {
        this.liveProductVO = liveProductVO;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
