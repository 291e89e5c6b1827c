/*
 * Pairs an int viewer count with a String live id, both set and read through plain accessors and
 * defaulting to 0 and null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class DownNumber implements Serializable {
    private int downnum;//在线观看人数
    private String liveid; //直播预告id

    public int getDownnum() {
        return downnum;
    }

    public void setDownnum(int downnum) {
        this.downnum = downnum;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }
}
