/*
 * Serializable holder for one footer button's display settings: a pair of icon URLs and a pair of
 * text colours for the unchosen and chosen states, two label texts for low and high client
 * versions, a scene string and an int step. Every setter stores its argument as given and every
 * getter returns it unchanged, with no defaults or checks.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class FootBtnInfo implements Serializable {

    private String scene;
    // 未点中时icon
    private String nochooseImageUrl;
    // 点中时icon
    private String chooseImageUrl;

    /**
     * Primitive, so it reads 0 until setStep is called, unlike the String fields, which read null.
     */
    private int step;
    // 低版本文案
    private String lowVersion;
    // 高版本文案
    private String highVersion;
    // 未选中文字颜色
    private String normalTextColor;
    // 选中文字颜色
    private String selectTextColor;
    // 未选中文字颜色
    @Deprecated
    private String textColorNo;

    public String getChooseImageUrl() {
        return chooseImageUrl;
    }

    public void setChooseImageUrl(String chooseImageUrl) {
        this.chooseImageUrl = chooseImageUrl;
    }

    public String getLowVersion() {
        return lowVersion;
    }

    public void setLowVersion(String lowVersion) {
        this.lowVersion = lowVersion;
    }

    public String getNochooseImageUrl() {
        return nochooseImageUrl;
    }

    public void setNochooseImageUrl(String nochooseImageUrl) {
        this.nochooseImageUrl = nochooseImageUrl;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getHighVersion() {
        return highVersion;
    }

    public void setHighVersion(String highVersion) {
        this.highVersion = highVersion;
    }

    /**
     * Reads only textColorNo; nothing here copies it to or from normalTextColor, so callers using
     * one never see a value set through the other.
     */
    @Deprecated
    public String getTextColorNo() {
        return textColorNo;
    }

    @Deprecated
    public void setTextColorNo(String textColorNo) {
        this.textColorNo = textColorNo;
    }

    public String getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(String normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public String getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectTextColor(String selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
