/*
 * Extends MaterialBean with the fields of one calendar material entry: link id, titles, text, tag,
 * type, referrer name and icon, and photos, each behind a plain getter and setter. getItemType is
 * overridden to return 0, so every instance reports the same item type whatever its materialType
 * holds. Nothing here checks or converts values; the bean keeps what it is given.
 */
package com.prirofen.akapp.api.entity.material;

import com.prirofen.akapp.business.material.entity.MaterialBean;

import java.util.List;

public class MaterialCalendarBean extends MaterialBean {

    //素材id，impId
    private String linkId;

    //标题
    private String mainTitle;

    //素材文本
    private String materialContent;

    //图片数量
    private int materialPhotoSize;

    //营销标签
    private String materialTag;

    //素材类型
    private int materialType;

    //达人头像，未加工﹐String
    private String referrerIcon;

    //"达人昵称，未加工"String
    private String referrerName;

    //副标题String
    private String subtitle;

    //图片
    private List<String> materialPhoto;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getMaterialContent() {
        return materialContent;
    }

    public void setMaterialContent(String materialContent) {
        this.materialContent = materialContent;
    }

    /**
     * The photo count is its own field, set apart from materialPhoto; nothing here keeps it equal
     * to that list's size, so a count of 3 can sit beside a list of 2.
     */
    public int getMaterialPhotoSize() {
        return materialPhotoSize;
    }

    public void setMaterialPhotoSize(int materialPhotoSize) {
        this.materialPhotoSize = materialPhotoSize;
    }

    public String getMaterialTag() {
        return materialTag;
    }

    public void setMaterialTag(String materialTag) {
        this.materialTag = materialTag;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getReferrerIcon() {
        return referrerIcon;
    }

    public void setReferrerIcon(String referrerIcon) {
        this.referrerIcon = referrerIcon;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the stored list reference itself, possibly null; changes made to it by a caller
     * change this bean.
     */
    public List<String> getMaterialPhoto() {
        return materialPhoto;
    }

    public void setMaterialPhoto(List<String> materialPhoto) {
        this.materialPhoto = materialPhoto;
    }

    /**
     * The inherited item type is replaced by a constant; materialType is not consulted.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
