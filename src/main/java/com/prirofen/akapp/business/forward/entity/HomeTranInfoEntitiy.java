/*
 * Holds the data for a share and popup entry as plain fields with getters and setters, with no
 * derivation or checks, so each getter returns exactly what was last set, or null, and 0 for ints,
 * before any set. Because the class is Serializable, instances can go through Java serialization,
 * which needs baseShareInfo and the shareMessages list, when non-null, to be serializable too. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding, removing or
 * retyping a field makes earlier serialized copies unreadable. @Keep keeps the class and its
 * members from being stripped or renamed by code shrinking.
 */
package com.prirofen.akapp.business.forward.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.BaseShareInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class HomeTranInfoEntitiy implements Serializable {
    /**
     * Primitive, so an absent value reads as 0 rather than null.
     */
    private int id;
    private String shareTitle;
    private String shareSubTitle;
    private String shareLink;
    private String shareConfigUrl;
    private String shareLogo;
    private String appletsLinkPic;
    private String imgUrl;
    /**
     * popStatus, shareStatus and popCount are plain ints with no range check, and any value set is
     * returned unchanged.
     */
    private int popStatus;
    private int shareStatus;
    private int popCount;
    private String desc;
    private String appletShareLink;
    private String requestId;
    /**
     * Serializing this entity throws NotSerializableException if the object held here is not
     * Serializable.
     */
    private BaseShareInfo baseShareInfo;
    /**
     * The list is stored and returned by reference, so changes a caller makes through either side
     * show up in this entity.
     */
    private List<String> shareMessages;

    public String getAppletsLinkPic() {
        return appletsLinkPic;
    }

    public void setAppletsLinkPic(String appletsLinkPic) {
        this.appletsLinkPic = appletsLinkPic;
    }

    public List<String> getShareMessages() {
        return shareMessages;
    }

    public void setShareMessages(List<String> shareMessages) {
        this.shareMessages = shareMessages;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public BaseShareInfo getBaseShareInfo() {
        return baseShareInfo;
    }

    public void setBaseShareInfo(BaseShareInfo baseShareInfo) {
        this.baseShareInfo = baseShareInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareConfigUrl() {
        return shareConfigUrl;
    }

    public void setShareConfigUrl(String shareConfigUrl) {
        this.shareConfigUrl = shareConfigUrl;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPopStatus() {
        return popStatus;
    }

    public void setPopStatus(int popStatus) {
        this.popStatus = popStatus;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public int getPopCount() {
        return popCount;
    }

    public void setPopCount(int popCount) {
        this.popCount = popCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getAppletShareLink() {
        return appletShareLink;
    }

    public void setAppletShareLink(String appletShareLink) {
        this.appletShareLink = appletShareLink;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
