/*
 * Holds two string URLs, a ruleUrl and a videoUrl, as serializable get/set data; both stay null
 * until set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class RuleInfo implements Serializable {

    private String ruleUrl;
    private String videoUrl;

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
