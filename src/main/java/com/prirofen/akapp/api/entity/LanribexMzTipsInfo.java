/*
 * Holds a tip message plus an optional hyperlink part made of a flag, a display text and a link
 * target. The three hyperlink fields are set independently, and nothing clears hypertext or
 * hypertextLink when the flag is false.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LanribexMzTipsInfo implements Serializable {
    private String msgContent;
    private boolean hasHypertextLink;
    private String hypertext;
    private String hypertextLink;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * The flag is a primitive boolean, so it is false until set, even when hypertext and
     * hypertextLink hold values.
     */
    public boolean isHasHypertextLink() {
        return hasHypertextLink;
    }

    public void setHasHypertextLink(boolean hasHypertextLink) {
        this.hasHypertextLink = hasHypertextLink;
    }

    public String getHypertext() {
        return hypertext;
    }

    public void setHypertext(String hypertext) {
        this.hypertext = hypertext;
    }

    public String getHypertextLink() {
        return hypertextLink;
    }

    public void setHypertextLink(String hypertextLink) {
        this.hypertextLink = hypertextLink;
    }
}
