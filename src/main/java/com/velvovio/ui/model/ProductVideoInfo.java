/*
 * Serializable holder of a product video's addresses: the video and cover URLs, an org pair, and
 * watermarked variants of both. Each field is set and read on its own through plain accessors, and
 * no method copies one value into another or falls back between them.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 视频信息
 */
public class ProductVideoInfo implements Serializable {
    private String videoUrl;
    private String coverUrl;
    /**
     * Kept separate from videoUrl and coverUrl; setting one pair leaves the other pair null.
     */
    private String orgVideoUrl;
    private String orgCoverUrl;

    // 新的视频url（加水印）
    private String watermarkVideoUrl;
    // 新的视频封面地址（加水印）
    private String watermarkCoverUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getOrgVideoUrl() {
        return orgVideoUrl;
    }

    public void setOrgVideoUrl(String orgVideoUrl) {
        this.orgVideoUrl = orgVideoUrl;
    }

    public String getOrgCoverUrl() {
        return orgCoverUrl;
    }

    public void setOrgCoverUrl(String orgCoverUrl) {
        this.orgCoverUrl = orgCoverUrl;
    }

    public String getWatermarkVideoUrl() {
        return watermarkVideoUrl;
    }

    public void setWatermarkVideoUrl(String watermarkVideoUrl) {
        this.watermarkVideoUrl = watermarkVideoUrl;
    }

    public String getWatermarkCoverUrl() {
        return watermarkCoverUrl;
    }

    public void setWatermarkCoverUrl(String watermarkCoverUrl) {
        this.watermarkCoverUrl = watermarkCoverUrl;
    }
}
