/*
 * Carries the state for forwarding as a mini-program QR: the chosen forward type and template, H5
 * and mini-program share links, forwarder text fields, a flag for which dialog made the request,
 * and the generated QR Bitmap. Each instance starts with selectTemplateType at -1, while the other
 * ints start at 0 and the boolean at false. Fields are filled and read through plain accessors,
 * and no method derives one value from another.
 */
package com.velvovio.ui.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 *  转发小程序二维码数据
 */
public class QRInfoVO implements Serializable {

    {
        // Runs for every instance before any constructor body. The field declaration below has no
        // initializer of its own, so the -1 holds, while selectForwardType keeps the default 0.
        selectTemplateType = -1;    // 默认未选中模板
    }

    private int cn;

    public int getCn() {
        return cn;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    //选中的转发类型
    private int selectForwardType;

    //选中的模板
    private int selectTemplateType;

    // 分享小程序链接(h5)
    private String shareUrl;

    // 分享小程序链接
    private String miniShareUrl;

    private String forwarderName;
    private String forwarderShopLogoUrl;
    private String forwarderShopName;
    private String forwarderShopDesc;
    private String forwarderMessage;
    /**
     * The forwarder fields are independent strings; nothing here checks or joins them.
     */
    private String forwarderLabelUrl;


    // 是活动弹窗调取 还是二维码弹窗调取
    private boolean isPop;

    /**
     * 分享二维码
     */
    private Bitmap qrBitmap;


    /**
     * Returns the stored Bitmap as is, which stays null until setQrBitmap is called.
     */
    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    public int getSelectForwardType() {
        return selectForwardType;
    }

    public void setSelectForwardType(int selectForwardType) {
        this.selectForwardType = selectForwardType;
    }

    public int getSelectTemplateType() {
        return selectTemplateType;
    }

    public void setSelectTemplateType(int selectTemplateType) {
        this.selectTemplateType = selectTemplateType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    /**
     * Defaults to false until setPop is called.
     */
    public boolean isPop() {
        return isPop;
    }

    public void setPop(boolean pop) {
        isPop = pop;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public void setForwarderName(String forwarderName) {
        this.forwarderName = forwarderName;
    }

    public String getForwarderShopLogoUrl() {
        return forwarderShopLogoUrl;
    }

    public void setForwarderShopLogoUrl(String forwarderShopLogoUrl) {
        this.forwarderShopLogoUrl = forwarderShopLogoUrl;
    }

    public String getForwarderShopName() {
        return forwarderShopName;
    }

    public void setForwarderShopName(String forwarderShopName) {
        this.forwarderShopName = forwarderShopName;
    }

    public String getForwarderShopDesc() {
        return forwarderShopDesc;
    }

    public void setForwarderShopDesc(String forwarderShopDesc) {
        this.forwarderShopDesc = forwarderShopDesc;
    }

    public String getForwarderMessage() {
        return forwarderMessage;
    }

    public void setForwarderMessage(String forwarderMessage) {
        this.forwarderMessage = forwarderMessage;
    }

    public String getForwarderLabelUrl() {
        return forwarderLabelUrl;
    }

    public void setForwarderLabelUrl(String forwarderLabelUrl) {
        this.forwarderLabelUrl = forwarderLabelUrl;
    }
}
