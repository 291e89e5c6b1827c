/*
 * Holds the fields of one bill record as a mutable Serializable bean. It mixes string ids, URLs
 * and time values with integer counters and status codes, each behind a plain getter and setter
 * pair. No method checks or converts a value, so any parsing of the string times or reading of the
 * integer codes happens in callers. An int field that was never set reads as 0, which a caller
 * cannot tell apart from an explicit 0.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class MerchBill implements Serializable {
    private String adorderid;
    private int stockout;
    /**
     * aftersaletime and aftersaletimeshuzi are two separate strings. Setting one never updates the
     * other, so a caller that changes one must keep the other in step itself.
     */
    private String aftersaletime;
    private String aftersaletimeshuzi;
    private int isvirtual;
    /**
     * A raw integer code with no named constants in this class. Callers compare plain numbers, and
     * an unset value reads as 0.
     */
    private int statu;
    private int adcount;
    private int amount;
    /**
     * The begin and end timestamps are stored as given strings. Nothing here parses them or checks
     * that the begin time comes before the end time.
     */
    private String begintimestamp;
    private String buymodel;
    private String checksheeturl;
    private String endtimestamp;
    private String liveid;
    private int memberLevels;
    private String pinpaiid;
    private String pinpaiming;
    private String pinpaiurl;
    private int prosum;
    private int scancount;
    /**
     * Like every other int field here, this one defaults to 0 when the source gives no value.
     */
    private int cemmentStatus;
    private int orderChannelType;
    
    /**
     * merchType is the only public field and has no getter or setter. It starts at 0 and changes
     * only when a caller assigns it directly.
     */
    public int merchType = 0;

    public int getCemmentStatus() {
        return cemmentStatus;
    }

    public void setCemmentStatus(int cemmentStatus) {
        this.cemmentStatus = cemmentStatus;
    }

    public String getAdorderid() {
        return adorderid;
    }

    public void setAdorderid(String adorderid) {
        this.adorderid = adorderid;
    }

    public int getStockout() {
        return stockout;
    }

    public void setStockout(int stockout) {
        this.stockout = stockout;
    }

    public String getAftersaletime() {
        return aftersaletime;
    }

    public void setAftersaletime(String aftersaletime) {
        this.aftersaletime = aftersaletime;
    }

    public String getAftersaletimeshuzi() {
        return aftersaletimeshuzi;
    }

    public void setAftersaletimeshuzi(String aftersaletimeshuzi) {
        this.aftersaletimeshuzi = aftersaletimeshuzi;
    }

    public int getIsvirtual() {
        return isvirtual;
    }

    public void setIsvirtual(int isvirtual) {
        this.isvirtual = isvirtual;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getAdcount() {
        return adcount;
    }

    public void setAdcount(int adcount) {
        this.adcount = adcount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBegintimestamp() {
        return begintimestamp;
    }

    public void setBegintimestamp(String begintimestamp) {
        this.begintimestamp = begintimestamp;
    }

    public String getBuymodel() {
        return buymodel;
    }

    public void setBuymodel(String buymodel) {
        this.buymodel = buymodel;
    }

    public String getChecksheeturl() {
        return checksheeturl;
    }

    public void setChecksheeturl(String checksheeturl) {
        this.checksheeturl = checksheeturl;
    }

    public String getEndtimestamp() {
        return endtimestamp;
    }

    public void setEndtimestamp(String endtimestamp) {
        this.endtimestamp = endtimestamp;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public int getMemberLevels() {
        return memberLevels;
    }

    public void setMemberLevels(int memberLevels) {
        this.memberLevels = memberLevels;
    }

    public String getPinpaiid() {
        return pinpaiid;
    }

    public void setPinpaiid(String pinpaiid) {
        this.pinpaiid = pinpaiid;
    }

    public String getPinpaiming() {
        return pinpaiming;
    }

    public void setPinpaiming(String pinpaiming) {
        this.pinpaiming = pinpaiming;
    }

    public String getPinpaiurl() {
        return pinpaiurl;
    }

    public void setPinpaiurl(String pinpaiurl) {
        this.pinpaiurl = pinpaiurl;
    }

    public int getProsum() {
        return prosum;
    }

    public void setProsum(int prosum) {
        this.prosum = prosum;
    }

    public int getScancount() {
        return scancount;
    }

    public void setScancount(int scancount) {
        this.scancount = scancount;
    }

    public int getOrderChannelType() {
        return orderChannelType;
    }

    public void setOrderChannelType(int orderChannelType) {
        this.orderChannelType = orderChannelType;
    }
}
