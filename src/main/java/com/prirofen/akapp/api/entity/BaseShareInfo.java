/*
 * Gathers the separately typed records that describe one product share into a single Serializable
 * holder. Each record is reached through a getter and setter that keep the exact reference given.
 * ProductLabel is a non-static inner class, so each of its instances is bound to an enclosing
 * BaseShareInfo.
 */
package com.prirofen.akapp.api.entity;

import com.prirofen.akapp.business.forward.entity.SecondKillInfo;

import java.io.Serializable;

/**
 * 商品分享的基类
 */
public class BaseShareInfo implements Serializable {
    /**
     * Every object field is non-transient. Java serialization of a filled instance therefore
     * succeeds only if each referenced object's class is Serializable too, including
     * SecondKillInfo from another package.
     */
    private ProductForwardInfo productForwardInfo;
    private SecondKillInfo secondKillInfo;
    /**
     * 品牌标签角标
     */
    private String labelUrl;
    /**
     * 转发者的信息
     */
    private Forwarder forwarder;
    /**
     * 商品图片，价格,等基本信息
     */
    private ShareImageBaseInfo shareImageBaseInfo;
    /**
     * 活动图片，价格基本信息
     */
    private ActivityBaseInfo activityBaseInfo;
    /**
     * 品列标签信息，包含图片,高度，宽度
     */
    private ProductLabel productLabel;
    // 是否显示二维码
    private boolean isShowQrCode;

    private String shortUrl;


    public ProductForwardInfo getProductForwardInfo() {
        return productForwardInfo;
    }

    public void setProductForwardInfo(ProductForwardInfo productForwardInfo) {
        this.productForwardInfo = productForwardInfo;
    }

    public SecondKillInfo getSecondKillInfo() {
        return secondKillInfo;
    }

    public void setSecondKillInfo(SecondKillInfo secondKillInfo) {
        this.secondKillInfo = secondKillInfo;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public Forwarder getForwarder() {
        return forwarder;
    }

    public void setForwarder(Forwarder forwarder) {
        this.forwarder = forwarder;
    }

    public ShareImageBaseInfo getShareImageBaseInfo() {
        return shareImageBaseInfo;
    }

    public void setShareImageBaseInfo(ShareImageBaseInfo shareImageBaseInfo) {
        this.shareImageBaseInfo = shareImageBaseInfo;
    }

    public ActivityBaseInfo getActivityBaseInfo() {
        return activityBaseInfo;
    }

    public void setActivityBaseInfo(ActivityBaseInfo activityBaseInfo) {
        this.activityBaseInfo = activityBaseInfo;
    }

    public ProductLabel getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(ProductLabel productLabel) {
        this.productLabel = productLabel;
    }

    /**
     * Because the field is named isShowQrCode, the accessors are isShowQrCode and setShowQrCode,
     * which bean introspection reads as a property named showQrCode.
     */
    public boolean isShowQrCode() {
        return isShowQrCode;
    }

    public void setShowQrCode(boolean isShowQrCode) {
        this.isShowQrCode = isShowQrCode;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    /**
     * Creating one from outside needs an outer instance, as in share.new ProductLabel().
     * Serializing it also writes that outer BaseShareInfo through the hidden reference.
     */
    public class ProductLabel implements Serializable {
        private String productLabelUrl;
        /**
         * height and width are plain ints with no unit or range check, so an unset label reports 0
         * for both.
         */
        private int height;
        private int width;

        public String getProductLabelUrl() {
            return productLabelUrl;
        }

        public void setProductLabelUrl(String productLabelUrl) {
            this.productLabelUrl = productLabelUrl;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

}
