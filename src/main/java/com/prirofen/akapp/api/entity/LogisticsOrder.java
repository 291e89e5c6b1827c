/*
 * Serializable order record that can be built empty or copied from an
 * IIMKingListener.LogisticsHolder, with two static helpers: one turns an order into a MerchBill,
 * the other splits tupianurl on commas into a list. The copy constructor and the MerchBill helper
 * each pick fields by hand, so a new field reaches neither unless added there. All numeric fields
 * are primitives and read 0 when unset.
 */
package com.prirofen.akapp.api.entity;

import com.welrerio.im.ui.IIMKingListener;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 物流订单
 */
public class LogisticsOrder implements Serializable {

    private String actendtime;
    private int pnum;
    private String id;
    private int signstatus;
    private String liveid;
    private String pinpai;
    private String pinpaiurl;
    private String adorderid;
    private String wuliugongsi;
    private String tupianurl;
    private String wuliuhao;
    private String optime;
    private int realpay;
    private long aftersaletimeshuzi;




    /**
     * Leaves every field null or 0 until setters fill it.
     */
    public LogisticsOrder(){}

    /**
     * Copies all fourteen fields one by one through the setters; a null holder throws
     * NullPointerException at the first read.
     */
    public LogisticsOrder(IIMKingListener.LogisticsHolder logisticsHolder){
        setActendtime(logisticsHolder.actendtime);
        setAdorderid(logisticsHolder.adorderid);
        setAftersaletimeshuzi(logisticsHolder.aftersaletimeshuzi);
        setId(logisticsHolder.id);
        setLiveid(logisticsHolder.liveid);
        setOptime(logisticsHolder.optime);
        setPinpai(logisticsHolder.pinpai);
        setPinpaiurl(logisticsHolder.pinpaiurl);
        setPnum(logisticsHolder.pnum);
        setRealpay(logisticsHolder.realpay);
        setSignstatus(logisticsHolder.signstatus);
        setTupianurl(logisticsHolder.tupianurl);
        setWuliugongsi(logisticsHolder.wuliugongsi);
        setWuliuhao(logisticsHolder.wuliuhao);
    }

    public long getAftersaletimeshuzi() {
        return aftersaletimeshuzi;
    }

    public void setAftersaletimeshuzi(long aftersaletimeshuzi) {
        this.aftersaletimeshuzi = aftersaletimeshuzi;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public String getActendtime() {
        return actendtime;
    }

    public void setActendtime(String actendtime) {
        this.actendtime = actendtime;
    }

    public int getRealpay() {
        return realpay;
    }

    public void setRealpay(int realpay) {
        this.realpay = realpay;
    }


    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public int getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(int signstatus) {
        this.signstatus = signstatus;
    }

    public String getPinpaiurl() {
        return pinpaiurl;
    }

    public void setPinpaiurl(String pinpaiurl) {
        this.pinpaiurl = pinpaiurl;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getWuliuhao() {
        return wuliuhao;
    }

    public void setWuliuhao(String wuliuhao) {
        this.wuliuhao = wuliuhao;
    }

    public String getTupianurl() {
        return tupianurl;
    }

    public void setTupianurl(String tupianurl) {
        this.tupianurl = tupianurl;
    }

    public String getAdorderid() {
        return adorderid;
    }

    public void setAdorderid(String adorderid) {
        this.adorderid = adorderid;
    }

    public String getWuliugongsi() {
        return wuliugongsi;
    }

    public void setWuliugongsi(String wuliugongsi) {
        this.wuliugongsi = wuliugongsi;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Builds a MerchBill from six of the order's fields plus merchType 1: liveid, pinpai as
     * pinpaiming, pinpaiurl, adorderid, aftersaletimeshuzi as text (0 becomes "0"), and an end
     * timestamp from actendtime. Unlike getImageUrls it does not check for a null order.
     */
    public static MerchBill getMerchBillFromLogistics(LogisticsOrder logisticsOrder){
        MerchBill merchBill = new MerchBill();
        merchBill.setLiveid(logisticsOrder.getLiveid());
        merchBill.setPinpaiming(logisticsOrder.getPinpai());
        merchBill.setPinpaiurl(logisticsOrder.getPinpaiurl());
        // The result of DateUtils.dateToTimeStamp2 on actendtime is divided by 1000 and then
        // appended to an empty string to make text; the field is read directly rather than through
        // its getter.
        merchBill.setEndtimestamp(DateUtils.dateToTimeStamp2(logisticsOrder.actendtime)/1000+"");
        merchBill.setAftersaletimeshuzi(logisticsOrder.getAftersaletimeshuzi() + "");
        merchBill.setAdorderid(logisticsOrder.getAdorderid());
        merchBill.merchType = 1;
        return merchBill;
    }

    /**
     * Returns null, not an empty list, when the order is null or StringUtils.isEmpty reports
     * tupianurl empty; otherwise Arrays.asList gives a fixed-size list, so add or remove throws.
     * Example: "a.jpg,b.jpg" yields two entries, "a.jpg," yields one because split drops trailing
     * empty strings, and ",a.jpg" keeps a leading empty entry.
     */
    public static List<String> getImageUrls(LogisticsOrder logisticsOrder){
        return logisticsOrder != null && !StringUtils.isEmpty(logisticsOrder.getTupianurl()) ? Arrays.asList( logisticsOrder.getTupianurl().split(","))
                : null;
    }

}
