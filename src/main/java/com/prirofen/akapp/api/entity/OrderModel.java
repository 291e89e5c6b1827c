/*
 * Holds one order's summary fields with plain accessors, plus two helpers that turn fields into
 * text: displayOrderId gives a never-null id, and orderStatusText maps the int status to a label.
 * Fields such as shangpinjine, dikoujine, yunfei and zongjine are strings here, while PinpaiCart
 * keeps shangpinjine and dikoujine as ints, so values moving between the two need conversion.
 * Setters store whatever they are given, with no checks.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * Null until set; displayOrderId is the null-safe way to read it for display.
     */
    private String orderid;
    /**
     * Kept as text, like the other money-named string fields below, so any arithmetic must parse
     * it first and handle null or non-numeric values.
     */
    private String shangpinjine;
    private String dikoujine;
    private String yunfei;
    private String freightMessage;
    private String liveid;
    private String zongjine;
    private String shangpinjianshu;
    private String crossBorderProduct;
    /**
     * outaftersale, orderChannelType and overtimeshuzi are ints that read 0 when never set.
     */
    private int outaftersale;
    private int orderChannelType;
    /**
     * Defaults to 0, which orderStatusText maps to its first case, so an order whose status was
     * never set shows the same text as status 0.
     */
    private int status;
    private int overtimeshuzi;
    private String dingdanshijian;
    private String pinpaiURL;
    private String pinpai;
    /**
     * isvirtual is an int, not a boolean, and reads 0 when never set.
     */
    private int isvirtual;
    private String orderTime;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getShangpinjine() {
        return shangpinjine;
    }

    public void setShangpinjine(String shangpinjine) {
        this.shangpinjine = shangpinjine;
    }

    public String getDikoujine() {
        return dikoujine;
    }

    public void setDikoujine(String dikoujine) {
        this.dikoujine = dikoujine;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getFreightMessage() {
        return freightMessage;
    }

    public void setFreightMessage(String freightMessage) {
        this.freightMessage = freightMessage;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getZongjine() {
        return zongjine;
    }

    public void setZongjine(String zongjine) {
        this.zongjine = zongjine;
    }

    public String getShangpinjianshu() {
        return shangpinjianshu;
    }

    public void setShangpinjianshu(String shangpinjianshu) {
        this.shangpinjianshu = shangpinjianshu;
    }

    public String getCrossBorderProduct() {
        return crossBorderProduct;
    }

    public void setCrossBorderProduct(String crossBorderProduct) {
        this.crossBorderProduct = crossBorderProduct;
    }

    public int getOutaftersale() {
        return outaftersale;
    }

    public void setOutaftersale(int outaftersale) {
        this.outaftersale = outaftersale;
    }

    public int getOrderChannelType() {
        return orderChannelType;
    }

    public void setOrderChannelType(int orderChannelType) {
        this.orderChannelType = orderChannelType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOvertimeshuzi() {
        return overtimeshuzi;
    }

    public void setOvertimeshuzi(int overtimeshuzi) {
        this.overtimeshuzi = overtimeshuzi;
    }

    public String getDingdanshijian() {
        return dingdanshijian;
    }

    public void setDingdanshijian(String dingdanshijian) {
        this.dingdanshijian = dingdanshijian;
    }

    public String getPinpaiURL() {
        return pinpaiURL;
    }

    public void setPinpaiURL(String pinpaiURL) {
        this.pinpaiURL = pinpaiURL;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public int getIsvirtual() {
        return isvirtual;
    }

    public void setIsvirtual(int isvirtual) {
        this.isvirtual = isvirtual;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String displayOrderId() {
        // A null orderid becomes an empty string, so callers can display or concatenate it without
        // their own null check.
        return orderid == null ? "" : orderid;
    }

    /** The order's state in words: 0 unpaid, 1 paid, 2 shipped, 3 done, 4 cancelled. */
    public String orderStatusText() {
        // Only 0 through 4 have a label; any other value, e.g. 5 or -1, reaches default and yields
        // an empty string, not null.
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "已支付";
            case 2:
                return "已发货";
            case 3:
                return "已完成";
            case 4:
                return "已取消";
            default:
                return "";
        }
    }
}
