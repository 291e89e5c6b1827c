/*
 * Serializable bean of one entry: its content and time as strings, plus end and top flags.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class Trace implements Serializable {

    private String content;
    private String time;
    /**
     * Both flags are false until set; read them through isEnd and isTop, since the boolean getters
     * use the is prefix.
     */
    private boolean end;
    private boolean top;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
