/*
 * Serializable bean describing a room: base and cover URLs, a status code, start times, a name and
 * two review counts, kept as plain fields.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class TVRoom implements Serializable {

    private String baseUrl;
    private String coverUrl;
    /**
     * An int whose codes are not interpreted here; callers decide what each value means.
     */
    private int status;
    private String startTimes;
    private int replayReviewNum;
    private String liveName;
    /**
     * The two counts differ in type: replayReviewNum is an int while reviewNum is a String, so
     * they need different handling when compared or shown.
     */
    private String reviewNum;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(String startTimes) {
        this.startTimes = startTimes;
    }

    public int getReplayReviewNum() {
        return replayReviewNum;
    }

    public void setReplayReviewNum(int replayReviewNum) {
        this.replayReviewNum = replayReviewNum;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }
}
