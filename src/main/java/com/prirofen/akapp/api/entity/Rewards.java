/*
 * Holds one reward label's display data: name, icon and code, descriptive text, a question flag, a
 * resId, a prices string and lists of CustomLabel and CouponInfo entries. Every member is a plain
 * getter or setter with no validation, so the object holds whatever it is given.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class Rewards implements Serializable {

    private String labelName;
    private String labelIcon;
    /**
     * descText and descr are separate fields; setting one leaves the other unchanged.
     */
    private String descText;
    private String labelCode;
    /**
     * The list getters return the stored reference, not a copy, so changes a caller makes to the
     * list show up here; unset lists stay null.
     */
    private List<CustomLabel> customLabelList;
    /**
     * showQuestion starts false and resId starts zero until their setters run.
     */
    private boolean showQuestion;
    private int resId;
    private String prices;
    private List<CouponInfo> couponList;
    private String descr;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public List<CustomLabel> getCustomLabelList() {
        return customLabelList;
    }

    public void setCustomLabelList(List<CustomLabel> customLabelList) {
        this.customLabelList = customLabelList;
    }

    public boolean isShowQuestion() {
        return showQuestion;
    }

    public void setShowQuestion(boolean showQuestion) {
        this.showQuestion = showQuestion;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
