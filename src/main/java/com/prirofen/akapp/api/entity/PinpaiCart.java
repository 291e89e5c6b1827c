package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class PinpaiCart implements Serializable {

    private List cartproducts;
    private String pinpai;
    private String salesFlag;
    private String dikoujine;
    private String saleAmount;
    private String packages;
    private String remark;
    private String shangpinjine;
    private String shangpinshuliang;
    private String promotionTips;
    private String isShowPromotionTips;
    private String cosmeticsMessage;
    private String canShip;
    private String yunfeijine;
    private String insuredFee;
    private String compensateFeeDesc;

    public List getCartproducts() {
        return cartproducts;
    }

    public void setCartproducts(List cartproducts) {
        this.cartproducts = cartproducts;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getSalesFlag() {
        return salesFlag;
    }

    public void setSalesFlag(String salesFlag) {
        this.salesFlag = salesFlag;
    }

    public String getDikoujine() {
        return dikoujine;
    }

    public void setDikoujine(String dikoujine) {
        this.dikoujine = dikoujine;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShangpinjine() {
        return shangpinjine;
    }

    public void setShangpinjine(String shangpinjine) {
        this.shangpinjine = shangpinjine;
    }

    public String getShangpinshuliang() {
        return shangpinshuliang;
    }

    public void setShangpinshuliang(String shangpinshuliang) {
        this.shangpinshuliang = shangpinshuliang;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public String getIsShowPromotionTips() {
        return isShowPromotionTips;
    }

    public void setIsShowPromotionTips(String isShowPromotionTips) {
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

    public String getYunfeijine() {
        return yunfeijine;
    }

    public void setYunfeijine(String yunfeijine) {
        this.yunfeijine = yunfeijine;
    }

    public String getInsuredFee() {
        return insuredFee;
    }

    public void setInsuredFee(String insuredFee) {
        this.insuredFee = insuredFee;
    }

    public String getCompensateFeeDesc() {
        return compensateFeeDesc;
    }

    public void setCompensateFeeDesc(String compensateFeeDesc) {
        this.compensateFeeDesc = compensateFeeDesc;
    }
}
