/*
 * Serializable holder for share parameters: three int codes, several strings, a boolean, a Bitmap
 * and a list of image strings, each behind a getter and setter. Setters store values as given.
 * Every String getter turns a null or zero-length value into an empty string, so callers can read
 * text without null checks. The int, boolean, Bitmap and list getters return the stored value
 * unchanged.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class JsShareComponent implements Serializable {

    /**
     * The three int fields hold whatever the caller sets and read 0 when never set; no range is
     * checked.
     */
    private int  shareTargetScene;
    private int  sharePattern;
    private int  shareType;
    private String shareLogoUrl;
    private String shareWebPageUrl;
    private String shareTitle;
    private String shareContent;
    private String shareCopyPasteboard;
    private String shareUserName;
    private String sharePath;
    private String shareHdImageData;
    /**
     * Defaults to false until setShareWithShareTicket is called.
     */
    private boolean shareWithShareTicket;
    private String shareAppId;//分享APPID
    private String shareImageData;
    private String shareImageUrl;
    /**
     * Unlike the String fields, the Bitmap has no fallback: getShareImageBitmap returns null when
     * nothing was set.
     */
    private Bitmap shareImageBitmap;

    public  int getShareTargetScene() {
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

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * TextUtils.isEmpty tests only for null and length zero, so null or "" yields "" while " " is
     * returned unchanged; the other String getters follow the same rule.
     */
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
        return  TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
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
        return TextUtils.isEmpty(shareHdImageData)?"":shareHdImageData;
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
        return TextUtils.isEmpty(shareAppId)?"":shareAppId;
    }
    public void setShareAppId(String shareAppId) {
        this.shareAppId = shareAppId;
    }

    public String getShareImageData() {
        return TextUtils.isEmpty(shareImageData)?"":shareImageData;
    }
    public void setShareImageData(String shareImageData) {
        this.shareImageData = shareImageData;
    }

    public Bitmap getShareImageBitmap() {
        return shareImageBitmap;
    }

    public void setShareImageBitmap(Bitmap shareImageBitmap) {
        this.shareImageBitmap = shareImageBitmap;
    }

    public String getShareImageUrl() {
        return  TextUtils.isEmpty(shareImageUrl) ? "" : shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * Returns the stored list reference itself, so it is null until setShareImageList is called,
     * and changes made through it reach this object.
     */
    public List<String> getShareImageList() {
        return shareImageList;
    }

    /**
     * Stores the caller's list reference without copying; later edits by the caller show through
     * the getter.
     */
    public void setShareImageList(List<String> shareImageList) {
        this.shareImageList = shareImageList;
    }

    /**
     * Declared after its accessors, which Java allows; it still starts as null like the other
     * reference fields.
     */
    private List<String> shareImageList;
}
