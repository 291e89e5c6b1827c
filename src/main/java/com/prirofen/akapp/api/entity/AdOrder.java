/*
 * Holds one order as get/set properties: its id, status, channel and after-sale numbers, the
 * CartProduct rows, an OrderPaymentInfo, the pinpai strings, the shouhuoren, lianxidianhua and
 * shouhuodizhi strings, and several time strings. displayWuliuInfo is the one method that derives
 * a value, joining those three delivery strings for display.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class AdOrder implements Serializable {

    private String adorderid;
    private int outaftersale;
    /**
     * The getter hands out this same list, not a copy, so a caller that changes it changes this
     * order.
     */
    private List<CartProduct> products;
    private int orderChannelType;
    /**
     * A plain int; no constants or checks here bound its range.
     */
    private int statu;
    private String odorderstr;
    /**
     * Null until set; displayWuliuInfo does not read it.
     */
    private OrderPaymentInfo payment;
    private String pinpaiURL;
    private String pinpai;
    private String shouhuoren;
    private String lianxidianhua;
    private String shouhuodizhi;
    private String optime;
    /**
     * An int flag rather than a boolean, so any number is kept as given.
     */
    private int isvirtual;
    private int aftersaletimenum;
    /**
     * createtime, optime and expectdelivertime are all kept as text; nothing here parses or
     * compares them.
     */
    private String createtime;
    private String expectdelivertime;

    public String getAdorderid() {
        return adorderid;
    }

    public void setAdorderid(String adorderid) {
        this.adorderid = adorderid;
    }

    public int getOutaftersale() {
        return outaftersale;
    }

    public void setOutaftersale(int outaftersale) {
        this.outaftersale = outaftersale;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartProduct> products) {
        this.products = products;
    }

    public int getOrderChannelType() {
        return orderChannelType;
    }

    public void setOrderChannelType(int orderChannelType) {
        this.orderChannelType = orderChannelType;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getOdorderstr() {
        return odorderstr;
    }

    public void setOdorderstr(String odorderstr) {
        this.odorderstr = odorderstr;
    }

    public OrderPaymentInfo getPayment() {
        return payment;
    }

    public void setPayment(OrderPaymentInfo payment) {
        this.payment = payment;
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

    public String getShouhuoren() {
        return shouhuoren;
    }

    public void setShouhuoren(String shouhuoren) {
        this.shouhuoren = shouhuoren;
    }

    public String getLianxidianhua() {
        return lianxidianhua;
    }

    public void setLianxidianhua(String lianxidianhua) {
        this.lianxidianhua = lianxidianhua;
    }

    public String getShouhuodizhi() {
        return shouhuodizhi;
    }

    public void setShouhuodizhi(String shouhuodizhi) {
        this.shouhuodizhi = shouhuodizhi;
    }

    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public int getIsvirtual() {
        return isvirtual;
    }

    public void setIsvirtual(int isvirtual) {
        this.isvirtual = isvirtual;
    }

    public int getAftersaletimenum() {
        return aftersaletimenum;
    }

    public void setAftersaletimenum(int aftersaletimenum) {
        this.aftersaletimenum = aftersaletimenum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getExpectdelivertime() {
        return expectdelivertime;
    }

    public void setExpectdelivertime(String expectdelivertime) {
        this.expectdelivertime = expectdelivertime;
    }

    /** Receiver, phone and address of the delivery, as shown on the order. */
    public String displayWuliuInfo() {
        // Each null part becomes "", so the space and newline always appear: shouhuoren "A",
        // lianxidianhua null and shouhuodizhi "B" give "A \nB", and all three null give " \n".
        return (shouhuoren == null ? "" : shouhuoren) + " " + (lianxidianhua == null ? "" : lianxidianhua)
                + "\n" + (shouhuodizhi == null ? "" : shouhuodizhi);
    }
}
