/*
 * Holds the poster data used for forwarding: template type, background image, size and frame
 * strings for the full poster and its thumbnail, nested coupon and product objects, and H5 and
 * mini-program background URLs. Size and frame values arrive as comma-separated number strings,
 * and the getPosterWidth through getQRHeight methods split them on each call and parse one field.
 * Those methods return 0 when the string holds no comma. The thumbnail size and frame strings are
 * exposed only raw, with no parsing getters. Values come in through setters, so posterSize,
 * logoFrame and qrFrame must be set before their parsing getters are called.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 转发图片返回值
 */
public class ProductPosterInfoVO implements Serializable {


    /**
     * conferenceTitle : 全部转发的会议title
     * partakeNum : 当前会议参与人数，用来处理本数据，当前活动处于第几期
     * <p>
     * "posterType":海报模板(int)：1-无二维码模板，2-有二维码模板
     * "posterFloorImg":"海报模板链接"(string)
     * "posterSize":"海报长宽"(string)
     * "logoFrame":"合作商家logo信息"(string)
     * "qrFrame":"二维码的坐标信息"(string)
     * "thumbnailPosterSize":"缩略图海报长宽"(string)
     * "thumbnailLogoFrame":"缩略图合作商家logo信息"(string)
     * "thumbnailQrFrame":"缩略图二维码的坐标信息"(string)
     * coupon：分享复制文字信息
     */
    /**
     * "couponInfo":活动信息(object)
     * "productInfo":商品信息(object)
     */

    private String conferenceTitle;
    private int partakeNum;
    private int posterType;
    private String posterFloorImg;
    /**
     * Read as "width,height" by getPosterWidth and getPosterHeight; for "750,1334" they give 750
     * and 1334.
     */
    private String posterSize;
    /**
     * Read as "x,y,width,height" by the four getLogo methods.
     */
    private String logoFrame;
    /**
     * Same "x,y,width,height" layout as logoFrame, parsed by the four getQR methods.
     */
    private String qrFrame;
    /**
     * Thumbnail strings are stored as given; no method here splits or parses them.
     */
    private String thumbnailPosterSize;
    private String thumbnailLogoFrame;
    private String thumbnailQrFrame;
    private CouponInfoVO couponInfo;
    private ShareProductInfoVO productInfo;
    /**
     * json结构信息
     * <p>
     * "h5PosterUrl":"H5链接背景海报信息"(string)
     * "miniPosterUrl":"小程序背景海报信息"(string)
     */
    private String h5PosterUrl;

    private String miniPosterUrl;

    /**
     * Parses the first comma field as a float; a value with no comma, such as "750", gives 0
     * rather than 750. contains is called directly on posterSize, so a null posterSize throws
     * NullPointerException. A non-numeric field throws NumberFormatException.
     */
    public Float getPosterWidth() {
        if (posterSize.contains(","))
            return Float.parseFloat(posterSize.split(",")[0]);
        return 0F;
    }

    /**
     * Parses the second field; for "750,1334" this is 1334.
     */
    public Float getPosterHeight() {
        if (posterSize.contains(","))
            return Float.parseFloat(posterSize.split(",")[1]);
        return 0F;
    }

    /**
     * For "20,30,100,40" the four logo getters give 20, 30, 100 and 40. Each call splits the
     * string again.
     */
    public Float getLogoX() {
        if (logoFrame.contains(","))
            return Float.parseFloat(logoFrame.split(",")[0]);
        return 0F;
    }

    public Float getLogoY() {
        if (logoFrame.contains(","))
            return Float.parseFloat(logoFrame.split(",")[1]);
        return 0F;
    }

    /**
     * Reads index 2, so it needs at least three fields; a value such as "20,30" passes the comma
     * check and then throws ArrayIndexOutOfBoundsException.
     */
    public Float getLogoWidth() {
        if (logoFrame.contains(","))
            return Float.parseFloat(logoFrame.split(",")[2]);
        return 0F;
    }

    public Float getLogoHeight() {
        if (logoFrame.contains(","))
            return Float.parseFloat(logoFrame.split(",")[3]);
        return 0F;
    }

    /**
     * For "500,900,200,200" the four QR getters give 500, 900, 200 and 200. A null qrFrame throws
     * NullPointerException here, as in the logo and size getters.
     */
    public Float getQRX() {
        if (qrFrame.contains(","))
            return Float.parseFloat(qrFrame.split(",")[0]);
        return 0F;
    }

    public Float getQRY() {
        if (qrFrame.contains(","))
            return Float.parseFloat(qrFrame.split(",")[1]);
        return 0F;
    }

    /**
     * Reads index 2 and needs at least three fields; getQRHeight reads index 3 and needs four.
     */
    public Float getQRWidth() {
        if (qrFrame.contains(","))
            return Float.parseFloat(qrFrame.split(",")[2]);
        return 0F;
    }

    public Float getQRHeight() {
        if (qrFrame.contains(","))
            return Float.parseFloat(qrFrame.split(",")[3]);
        return 0F;
    }


    public String getConferenceTitle() {
        return conferenceTitle;
    }

    public void setConferenceTitle(String conferenceTitle) {
        this.conferenceTitle = conferenceTitle;
    }

    public int getPartakeNum() {
        return partakeNum;
    }

    public void setPartakeNum(int partakeNum) {
        this.partakeNum = partakeNum;
    }

    public int getPosterType() {
        return posterType;
    }

    public void setPosterType(int posterType) {
        this.posterType = posterType;
    }

    public String getPosterFloorImg() {
        return posterFloorImg;
    }

    public void setPosterFloorImg(String posterFloorImg) {
        this.posterFloorImg = posterFloorImg;
    }

    public String getPosterSize() {
        return posterSize;
    }

    public void setPosterSize(String posterSize) {
        this.posterSize = posterSize;
    }

    public String getLogoFrame() {
        return logoFrame;
    }

    public void setLogoFrame(String logoFrame) {
        this.logoFrame = logoFrame;
    }

    public String getQrFrame() {
        return qrFrame;
    }

    public void setQrFrame(String qrFrame) {
        this.qrFrame = qrFrame;
    }

    public String getThumbnailLogoFrame() {
        return thumbnailLogoFrame;
    }

    public void setThumbnailLogoFrame(String thumbnailLogoFrame) {
        this.thumbnailLogoFrame = thumbnailLogoFrame;
    }

    public String getThumbnailQrFrame() {
        return thumbnailQrFrame;
    }

    public void setThumbnailQrFrame(String thumbnailQrFrame) {
        this.thumbnailQrFrame = thumbnailQrFrame;
    }

    public String getThumbnailPosterSize() {
        return thumbnailPosterSize;
    }

    public void setThumbnailPosterSize(String thumbnailPosterSize) {
        this.thumbnailPosterSize = thumbnailPosterSize;
    }

    public CouponInfoVO getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoVO couponInfo) {
        this.couponInfo = couponInfo;
    }

    public ShareProductInfoVO getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ShareProductInfoVO productInfo) {
        this.productInfo = productInfo;
    }

    public String getH5PosterUrl() {
        return h5PosterUrl;
    }

    public void setH5PosterUrl(String h5PosterUrl) {
        this.h5PosterUrl = h5PosterUrl;
    }

    public String getMiniPosterUrl() {
        return miniPosterUrl;
    }

    public void setMiniPosterUrl(String miniPosterUrl) {
        this.miniPosterUrl = miniPosterUrl;
    }
}
