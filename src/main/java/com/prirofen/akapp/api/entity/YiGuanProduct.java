/*
 * Serializable pair of an activity id string and an int fromPage, with plain accessors and no
 * validation. fromPage stays 0 when never set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 一馆商品
 *
 */
public class YiGuanProduct implements Serializable {

    /**
     * 活动id
     */
    private String liveId;

    private int fromPage;

    public int getFromPage() {
        return fromPage;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
