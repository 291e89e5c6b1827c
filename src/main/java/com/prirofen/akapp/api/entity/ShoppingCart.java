/*
 * One row of a multi-type cart list: the same class models either a brand header or a single
 * product, chosen by the client-side type field. getItemType maps that field to TYPE_BRAND or
 * TYPE_COMMODITY from ShoppingCartType for the list adapter. Other fields carry shop, promotion,
 * freight, insurance, sales and amount data, while the client properties type, deliveryTime,
 * isFreightInsurance and showFreightInfo hold UI state with their own defaults. The only behaviour
 * beyond accessors is setBrandSelected, which pushes the brand's selection down to the attached
 * product.
 */
package com.prirofen.akapp.api.entity;

import java.util.List;

/**
 * 购物车 品牌
 */
public class ShoppingCart extends ShoppingCartType {
    private int salesFlag; //上架/失效标识
    private String canShip;//商品是否需要运费
    private int isShowPromotionTips; //是否展示首页购物车满减满赠提示语
    /**
     * Stored by reference and null until set; this class never copies or reads it.
     */
    private List<String> cartProductIds;//多个商品ID

    /**
     * setBrandSelected writes into whatever product is attached at the time. Replacing the product
     * afterwards does not carry the selection over, so call setBrandSelected again if the two must
     * match.
     */
    private CartProduct product;//商品
    /**
     * Starts true, so a new row counts as selected. This default reaches the product only once
     * setBrandSelected runs.
     */
    private boolean isBrandSelected = true; // 品牌多商品是否全选
    private boolean isLast = false; // 品牌多商品是否最后一个

    private int insuredFee; //保险费用
    private String compensateFeeDesc; //保险标题
    private String pinpai;// 品牌名称
    private String pinpaiUrl;// 品牌图片

    // 客户端属性
    private int type = 0; //0-品牌,1-商品

    private String remark;//备注
    private String merchantShopCode;//店铺编码
    private String merchantShopName;//商铺名
    private String merchantShopUrl;//店铺logo

    // 客户端属性
    private int deliveryTime = -1; //配送时间，默认-1

    private String promotionTips; //满减满赠营销文案
    private int shangpinjine;//商品金额

    // 客户端属性
    private boolean isFreightInsurance = false;

    private int saleAmount;//总共销量
    private String liveId;//品牌所属活动属性
    private int packages;//购物车品牌累计总数
    /**
     * Kept apart from yunfeijine; the class stores both and neither setter touches the other.
     */
    private int currentFreightValue;//运费
    private int shangpinshuliang;// 商品数量
    private int yunfeijine;//运费
    private int dikoujine;//抵扣金额
    private String cosmeticsMessage;//化妆品提示语

    // 客户端属性
    private boolean showFreightInfo = false; //是否展示运费信息

    private int permanentSaleFlag;//常年销售标识

    /**
     * 常年销售标识
     */
    public int getPermanentSaleFlag() {
        return permanentSaleFlag;
    }

    public void setPermanentSaleFlag(int permanentSaleFlag) {
        this.permanentSaleFlag = permanentSaleFlag;
    }

    public String getMerchantShopCode() {
        return merchantShopCode;
    }

    public void setMerchantShopCode(String merchantShopCode) {
        this.merchantShopCode = merchantShopCode;
    }

    public String getMerchantShopName() {
        return merchantShopName;
    }

    public void setMerchantShopName(String merchantShopName) {
        this.merchantShopName = merchantShopName;
    }

    public String getMerchantShopUrl() {
        return merchantShopUrl;
    }

    public void setMerchantShopUrl(String merchantShopUrl) {
        this.merchantShopUrl = merchantShopUrl;
    }

    public List<String> getCartProductIds() {
        return cartProductIds;
    }

    public void setCartProductIds(List<String> cartProductIds) {
        this.cartProductIds = cartProductIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getPinpaiUrl() {
        return pinpaiUrl;
    }

    public void setPinpaiUrl(String pinpaiUrl) {
        this.pinpaiUrl = pinpaiUrl;
    }

    /**
     * Returns only this row's own flag. If the product's selection was changed directly on the
     * product, the two can disagree.
     */
    public boolean isBrandSelected() {
        return isBrandSelected;
    }

    /**
     * Sets the flag and, when a product is attached, copies the same value into it, keeping the
     * row and its product in step. With no product attached only the flag changes. Example:
     * setBrandSelected(false) on a row with a product leaves both isBrandSelected() and the
     * product's selection false.
     */
    public void setBrandSelected(boolean brandSelected) {
        isBrandSelected = brandSelected;
        if (product != null) {
            product.setSelected(brandSelected);
        }
    }

    public boolean isFreightInsurance() {
        return isFreightInsurance;
    }

    /**
     * Like setBrandSelected and setLast, the setter drops the "is" prefix of its field; any
     * mapping that goes by accessor names sees freightInsurance, not isFreightInsurance.
     */
    public void setFreightInsurance(boolean freightInsurance) {
        isFreightInsurance = freightInsurance;
    }

    public CartProduct getProduct() {
        return product;
    }

    public void setProduct(CartProduct product) {
        this.product = product;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSalesFlag() {
        return salesFlag;
    }

    public void setSalesFlag(int salesFlag) {
        this.salesFlag = salesFlag;
    }

    /**
     * type 0 gives TYPE_BRAND. Every other value gives TYPE_COMMODITY, including 1 and an
     * unexpected value such as 2.
     */
    @Override
    public int getItemType() {
        if (type == 0) {
            return TYPE_BRAND;
        } else {
            return TYPE_COMMODITY;
        }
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

    public boolean isShowFreightInfo() {
        return showFreightInfo;
    }

    public void setShowFreightInfo(boolean showFreightInfo) {
        this.showFreightInfo = showFreightInfo;
    }

    public int getCurrentFreightValue() {
        return currentFreightValue;
    }

    public void setCurrentFreightValue(int currentFreightValue) {
        this.currentFreightValue = currentFreightValue;
    }
}
