package com.normenia.android.business.xiangdian_live.module.liveroom.report.model;

/**
 * One picture or video of a report: the local file (a video's cover), its uploaded address, the
 * video's address, its type (2 picture, 4 video, 5 the add button) and upload status (1 uploading,
 * 2 uploaded).
 */
public class ImgTagEntity {
    private String localImgUrl;
    private String ossImgUrl;
    private String videoUrl;
    private int type;
    private int status;

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public String getOssImgUrl() {
        return ossImgUrl;
    }

    public void setOssImgUrl(String ossImgUrl) {
        this.ossImgUrl = ossImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
