/*
 * Holds the data for one share link: a mode flag, logo, title and description, web and mini share
 * URLs, a request id, a plain share URL, material copy text and a list of share messages.
 * ForwardProductVO and BatchForwardProductVO keep one as their entry link, and ForwardProductVO
 * can hold a second as the link for the chosen forward type. Every member is a plain accessor
 * without validation.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

/**分享链接相关信息
 */

public class LinkInfoVO implements Serializable{

    /**
     * 转发模式标示
     */
    private int flagKey;


    /**
     * 铺货分享图标
     */
    private String linkLogo;
    /**
     * 铺货分享标题
     */
    private String linkTitle;

    /**
     * 转发描述
     */
    private String linkDesc;

    /**
     * 转发链接地址
     */
    private String shareUrl;
    /**
     * Counterpart of shareUrl, mirroring the same pair on ForwardMasterplateVO; getQrInfoVO takes
     * its URLs from the selected template, not from this class.
     */
    private String miniShareUrl;
    private String shareRequestId;

    /**
     * 普通的转发链接
     */
    private String normalSharaUrl;

    /**
     * 素材复制文案
     */
    private String materialCopyMessage;

    /**
     * Stored as the caller's list reference; setShareMessages does not copy it.
     */
    private List<String> shareMessages;

    public String getShareRequestId() {
        return shareRequestId;
    }

    public void setShareRequestId(String shareRequestId) {
        this.shareRequestId = shareRequestId;
    }

    public int getFlagKey() {
        return flagKey;
    }

    public void setFlagKey(int flagKey) {
        this.flagKey = flagKey;
    }

    public String getLinkLogo() {
        return linkLogo;
    }

    public void setLinkLogo(String linkLogo) {
        this.linkLogo = linkLogo;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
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

    public String getNormalSharaUrl() {
        return normalSharaUrl;
    }

    public void setNormalSharaUrl(String normalSharaUrl) {
        this.normalSharaUrl = normalSharaUrl;
    }

    public String getMaterialCopyMessage() {
        return materialCopyMessage;
    }

    public void setMaterialCopyMessage(String materialCopyMessage) {
        this.materialCopyMessage = materialCopyMessage;
    }

    public List<String> getShareMessages() {
        return shareMessages;
    }

    public void setShareMessages(List<String> shareMessages) {
        this.shareMessages = shareMessages;
    }
}
