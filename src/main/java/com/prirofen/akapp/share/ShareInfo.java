/*
 * Carries the parameters of one share request: text, links, a path and app id, image data in
 * several forms (string, Bitmap, URL, list), and integer codes for target scene, pattern and type.
 * Callers fill it through setters and read it back through getters. The String getters turn null
 * or empty into "", while shareType drives two derived answers: whether the share panel is shown,
 * and a type with 5 and 6 swapped.
 */
package com.prirofen.akapp.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements Serializable {
    /**
     * Every private String field is read through a getter that returns "" for both null and empty
     * via TextUtils.isEmpty, so callers need no null checks; the Bitmap and list getters do no
     * such mapping.
     */
    private String shareCopyPasteboard;
    private String shareContent;
    private String shareTitle;
    private String shareUserName;
    private String sharePath;
    private String shareWebPageUrl;
    private String shareLogoUrl;
    private String shareHdImageData;
    private boolean shareWithShareTicket;
    private String shareAppId;
    private String shareImageData;
    private Bitmap shareImageBitmap;
    private String shareImageUrl;
    private List<String> shareImageList;
    /**
     * Public and also exposed through isShowCopyLink and setShowCopyLink, so it can be read or
     * written either way with the same effect.
     */
    public boolean isShowCopyLink;
    private int shareTargetScene;  // 0.分享专属 1.分享给平台好友

    public boolean isShowCopyLink() {
        return isShowCopyLink;
    }

    public void setShowCopyLink(boolean showCopyLink) {
        isShowCopyLink = showCopyLink;
    }

    // 分享图片或视频 分享样态 1.直接分享 2.打开指定App编辑页
    private int sharePattern;
    // 分享对象 0.基础分享（展示弹窗选择分享给微信好友/微信朋友圈） 1.分享给微信好友 2.分享给微信朋友圈 5.分享二维码到微信朋友圈 6.分享二维码给微信好友
    private int shareType;

    /**
     * Defaults to 0, the first scene listed in the field comment, when never set.
     */
    public int getShareTargetScene() {
        return shareTargetScene;
    }

    public void setShareTargetScene(int shareTargetScene) {
        this.shareTargetScene = shareTargetScene;
    }

    public int getSharePattern() {
        return sharePattern;
    }

    public void setSharePattern(int sharePattern) {
        this.sharePattern = sharePattern;
    }

    /**
     * Read by showSharePanel and getTransformShareType; a new instance holds 0, which shows the
     * panel.
     */
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareLogoUrl() {
        return TextUtils.isEmpty(shareLogoUrl) ? "" : shareLogoUrl;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public String getShareWebPageUrl() {
        return TextUtils.isEmpty(shareWebPageUrl) ? "" : shareWebPageUrl;
    }

    public void setShareWebPageUrl(String shareWebPageUrl) {
        this.shareWebPageUrl = shareWebPageUrl;
    }

    public String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return TextUtils.isEmpty(shareContent) ? "" : shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareCopyPasteboard() {
        return TextUtils.isEmpty(shareCopyPasteboard) ? "" : shareCopyPasteboard;
    }

    public void setShareCopyPasteboard(String shareCopyPasteboard) {
        this.shareCopyPasteboard = shareCopyPasteboard;
    }

    public String getShareUserName() {
        return TextUtils.isEmpty(shareUserName) ? "" : shareUserName;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    public String getSharePath() {
        return TextUtils.isEmpty(sharePath) ? "" : sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getShareHdImageData() {
        return TextUtils.isEmpty(shareHdImageData) ? "" : shareHdImageData;
    }

    public void setShareHdImageData(String shareHdImageData) {
        this.shareHdImageData = shareHdImageData;
    }

    public boolean isShareWithShareTicket() {
        return shareWithShareTicket;
    }

    public void setShareWithShareTicket(boolean shareWithShareTicket) {
        this.shareWithShareTicket = shareWithShareTicket;
    }

    public String getShareAppId() {
        return TextUtils.isEmpty(shareAppId) ? "" : shareAppId;
    }

    public void setShareAppId(String shareAppId) {
        this.shareAppId = shareAppId;
    }

    public String getShareImageData() {
        return TextUtils.isEmpty(shareImageData) ? "" : shareImageData;
    }

    public void setShareImageData(String shareImageData) {
        this.shareImageData = shareImageData;
    }

    /**
     * May return null; there is no fallback value like the one the string getters use.
     */
    public Bitmap getShareImageBitmap() {
        return shareImageBitmap;
    }

    public void setShareImageBitmap(Bitmap shareImageBitmap) {
        this.shareImageBitmap = shareImageBitmap;
    }

    public String getShareImageUrl() {
        return TextUtils.isEmpty(shareImageUrl) ? "" : shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * Returns the stored list reference itself, or null when it was never set.
     */
    public List<String> getShareImageList() {
        return shareImageList;
    }

    public void setShareImageList(List<String> shareImageList) {
        this.shareImageList = shareImageList;
    }

    /**
     * Example: shareType 5 (QR code to the friends feed) returns 6, 6 returns 5, and 1 or an
     * unlisted value such as 3 is returned unchanged.
     */
    public int getTransformShareType() {
        // 分享类型 5 与 6 互换，其余原样返回
        if (this.shareType == 5) {
            return 6;
        } else if (this.shareType == 6) {
            return 5;
        } else {
            return this.shareType;
        }
    }

    /**
     * Public and, unlike the private string fields, returned by getOnshare exactly as stored, so
     * it can be null.
     */
    public String onshare;

    public String getOnshare() {
        return onshare;
    }

    public void setOnshare(String onshare) {
        this.onshare = onshare;
    }

    /**
     * True only for type 0, the basic share whose dialog lets the user pick a target; 1, 2, 5, 6
     * and any other value return false.
     */
    public boolean showSharePanel() {
        return this.shareType == 0;
    }
}
