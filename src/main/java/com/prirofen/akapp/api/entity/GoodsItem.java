/*
 * Holds one entry of OrderDetail's orders list: a Product plus string fields such as caddr,
 * liveid, skuid, skuname, quantity and remark, and one int type, each with a plain getter and
 * setter.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class GoodsItem implements Serializable {

    /**
     * setProduct stores the given object itself, not a copy, so a change made to it elsewhere also
     * shows through this item.
     */
    private Product product;
    private String caddr;
    private String caddrid;
    private String liveid;
    private String merchantImg;
    private String skuid;
    private String skuname;
    /**
     * quantity is a String, not a number, so any arithmetic on it must parse it first and handle
     * null or non-numeric text.
     */
    private String quantity;
    private String needid;
    private String remark;
    /**
     * type is the only primitive field, so unlike the strings, which stay null, it reads 0 when
     * never set.
     */
    private int type;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getCaddr() {
        return caddr;
    }

    public void setCaddr(String caddr) {
        this.caddr = caddr;
    }

    public String getCaddrid() {
        return caddrid;
    }

    public void setCaddrid(String caddrid) {
        this.caddrid = caddrid;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getMerchantImg() {
        return merchantImg;
    }

    public void setMerchantImg(String merchantImg) {
        this.merchantImg = merchantImg;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getNeedid() {
        return needid;
    }

    public void setNeedid(String needid) {
        this.needid = needid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
