/*
 * Holds one account record as get/set properties with no checks or derived values, so each getter
 * returns exactly what was last set. Four fields are ints that read 0 when never set; the other
 * four are Strings that stay null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class AccountRecord implements Serializable {

    private int unit;
    /**
     * Held as an int, so this class keeps no fractional part of jine.
     */
    private int jine;
    private int type;
    private String adorderid;
    private String title;
    private String miaoshu;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String time;
    private int biangengyuanyin;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getJine() {
        return jine;
    }

    public void setJine(int jine) {
        this.jine = jine;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdorderid() {
        return adorderid;
    }

    public void setAdorderid(String adorderid) {
        this.adorderid = adorderid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBiangengyuanyin() {
        return biangengyuanyin;
    }

    public void setBiangengyuanyin(int biangengyuanyin) {
        this.biangengyuanyin = biangengyuanyin;
    }
}
