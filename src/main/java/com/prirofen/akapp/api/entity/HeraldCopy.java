/*
 * Serializable holder of a start timestamp and two texts, content and showContent, with plain
 * accessors; neither text is derived from the other here.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class HeraldCopy implements Serializable {

    /**
     * A primitive long, so it is 0 when never set; its unit is not stated here.
     */
    private long begintimestamp;
    private String content;
    private String showContent;

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public long getBegintimestamp() {
        return begintimestamp;
    }

    public void setBegintimestamp(long begintimestamp) {
        this.begintimestamp = begintimestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
