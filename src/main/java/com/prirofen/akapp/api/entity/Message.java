/*
 * Holds one message with plain accessors: strings url, msgid, content, title and urlTitle, and
 * ints timestamp and readflag.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * url and urlTitle are separate strings, and setting one does not change the other.
     */
    private String url;
    private String msgid;
    private String content;
    private String title;
    /**
     * timestamp is a 32-bit int, so its largest value is 2147483647; it reads 0 when never set.
     */
    private int timestamp;
    /**
     * readflag is an int, not a boolean, so it can carry more than two values.
     */
    private int readflag;
    private String urlTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getReadflag() {
        return readflag;
    }

    public void setReadflag(int readflag) {
        this.readflag = readflag;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }
}
