/*
 * Extends Live with an ad row's link, id, name, extra text, SPM tracking, position and image
 * fields, all as plain get/set properties with no checks.
 */
package com.prirofen.akapp.api.entity;

/** An ad row of the live list (item type TYPE_AD). */
public class Ad extends Live {

    private String hrefUrl;
    private String id;
    private String name;
    private String extra;
    /**
     * SPM and SPMPosition keep their upper-case names in both field and accessors; position is a
     * separate int and is not derived from SPMPosition.
     */
    private String SPM;
    private int itemType;
    private int position;
    /**
     * Its getter is named getPics rather than isPics.
     */
    private boolean pics;
    private String SPMPosition;
    private String effectImageUrl;

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSPM() {
        return SPM;
    }

    public void setSPM(String SPM) {
        this.SPM = SPM;
    }

    /**
     * Overrides Live's getItemType and returns this class's own itemType field, so an Ad's type is
     * whatever setItemType gave it, or 0 when never set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getPics() {
        return pics;
    }

    public void setPics(boolean pics) {
        this.pics = pics;
    }

    public String getSPMPosition() {
        return SPMPosition;
    }

    public void setSPMPosition(String SPMPosition) {
        this.SPMPosition = SPMPosition;
    }

    public String getEffectImageUrl() {
        return effectImageUrl;
    }

    public void setEffectImageUrl(String effectImageUrl) {
        this.effectImageUrl = effectImageUrl;
    }
}
