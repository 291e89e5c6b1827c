/*
 * Holds one group of cart products: the cartproducts list, a pinpai string, ints such as
 * shangpinjine, dikoujine, yunfeijine and insuredFee, and text fields such as remark and
 * promotionTips. There is no logic, only plain accessors, so every total is read as stored and
 * never recomputed from the list.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class PinpaiCart implements Serializable {

    /**
     * The list is held as given, not copied, and stays null until set.
     */
    private List<CartProduct> cartproducts;
    private String pinpai;
    private int salesFlag;
    /**
     * dikoujine, saleAmount, shangpinjine and the other numeric fields are ints, so they hold
     * whole numbers only and read 0 when never set.
     */
    private int dikoujine;
    private int saleAmount;
    private int packages;
    /**
     * remark stays null until set; nothing here fills it in.
     */
    private String remark;
    private int shangpinjine;
    /**
     * shangpinshuliang is stored on its own and not derived from cartproducts.size(), so the two
     * can disagree.
     */
    private int shangpinshuliang;
    private String promotionTips;
    /**
     * isShowPromotionTips and promotionTips are stored separately; setting one does not change the
     * other.
     */
    private int isShowPromotionTips;
    private String cosmeticsMessage;
    /**
     * canShip is a String, not a boolean, so compare it with equals and expect null when absent.
     */
    private String canShip;
    private int yunfeijine;
    /**
     * insuredFee is a separate int from yunfeijine, and no method here adds the two.
     */
    private int insuredFee;
    /**
     * compensateFeeDesc is free text kept apart from insuredFee; neither is derived from the
     * other.
     */
    private String compensateFeeDesc;

    public List<CartProduct> getCartproducts() {
        return cartproducts;
    }

    public void setCartproducts(List<CartProduct> cartproducts) {
        this.cartproducts = cartproducts;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public int getSalesFlag() {
        return salesFlag;
    }

    public void setSalesFlag(int salesFlag) {
        this.salesFlag = salesFlag;
    }

    public int getDikoujine() {
        return dikoujine;
    }

    public void setDikoujine(int dikoujine) {
        this.dikoujine = dikoujine;
    }

    public int getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(int saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShangpinjine() {
        return shangpinjine;
    }

    public void setShangpinjine(int shangpinjine) {
        this.shangpinjine = shangpinjine;
    }

    public int getShangpinshuliang() {
        return shangpinshuliang;
    }

    public void setShangpinshuliang(int shangpinshuliang) {
        this.shangpinshuliang = shangpinshuliang;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public int getIsShowPromotionTips() {
        return isShowPromotionTips;
    }

    public void setIsShowPromotionTips(int isShowPromotionTips) {
        this.isShowPromotionTips = isShowPromotionTips;
    }

    public String getCosmeticsMessage() {
        return cosmeticsMessage;
    }

    public void setCosmeticsMessage(String cosmeticsMessage) {
        this.cosmeticsMessage = cosmeticsMessage;
    }

    public String getCanShip() {
        return canShip;
    }

    public void setCanShip(String canShip) {
        this.canShip = canShip;
    }

    public int getYunfeijine() {
        return yunfeijine;
    }

    public void setYunfeijine(int yunfeijine) {
        this.yunfeijine = yunfeijine;
    }

    public int getInsuredFee() {
        return insuredFee;
    }

    public void setInsuredFee(int insuredFee) {
        this.insuredFee = insuredFee;
    }

    public String getCompensateFeeDesc() {
        return compensateFeeDesc;
    }

    public void setCompensateFeeDesc(String compensateFeeDesc) {
        this.compensateFeeDesc = compensateFeeDesc;
    }
}
