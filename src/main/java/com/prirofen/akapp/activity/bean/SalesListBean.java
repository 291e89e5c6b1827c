/*
 * Holds one sales row as a Serializable bean: three int amounts and a String time value, each with
 * a plain getter and setter.
 */
package com.prirofen.akapp.activity.bean;

import java.io.Serializable;

public class SalesListBean implements Serializable{

    /**
     * Stored as a whole int; MyBillViewHolder multiplies this and youxiaojine by a double rate
     * before showing them, so no scaling happens here.
     */
    private int youxiaodaigoufei;
    private int youxiaojine;
    private int xiaoliang;
    private String shijian;

    public int getYouxiaodaigoufei() {
        return youxiaodaigoufei;
    }

    public void setYouxiaodaigoufei(int youxiaodaigoufei) {
        this.youxiaodaigoufei = youxiaodaigoufei;
    }

    public int getYouxiaojine() {
        return youxiaojine;
    }

    public void setYouxiaojine(int youxiaojine) {
        this.youxiaojine = youxiaojine;
    }

    public int getXiaoliang() {
        return xiaoliang;
    }

    public void setXiaoliang(int xiaoliang) {
        this.xiaoliang = xiaoliang;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }
}
