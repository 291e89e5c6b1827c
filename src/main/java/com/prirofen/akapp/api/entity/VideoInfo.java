/*
 * Serializable set of six URLs: original, plain and watermarked versions of a video and its cover.
 * Its two checks read the data differently. isOrgVideoEmpty looks only at the original video URL,
 * through the project's StringUtils.isEmpty. isEmpty looks at all six fields but only tests for
 * null.
 */
package com.prirofen.akapp.api.entity;

import com.bridalix.arch.utils.StringUtils;

import java.io.Serializable;

public class VideoInfo implements Serializable
{
    private String orgVideoUrl;
    private String orgCoverUrl;

    private String videoUrl;
    private String coverUrl;
    private String watermarkVideoUrl;
    private String watermarkCoverUrl;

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

    /**
     * Only orgVideoUrl decides the result; the other five URLs are ignored.
     */
    public boolean isOrgVideoEmpty()
    {
        return StringUtils.isEmpty(orgVideoUrl);
    }

    /**
     * True if any one of the six is null, so a single missing URL marks the whole record empty.
     * Empty strings are not checked: all six set but watermarkCoverUrl null gives true, while all
     * six set with coverUrl "" gives false.
     */
    public boolean isEmpty() {
        return orgVideoUrl == null ||
                orgCoverUrl == null ||
                videoUrl == null ||
                coverUrl == null ||
                watermarkVideoUrl == null ||
                watermarkCoverUrl == null;
    }

}
