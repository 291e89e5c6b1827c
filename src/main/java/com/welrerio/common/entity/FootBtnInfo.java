/*
 * Serializable settings for one button entry: images for the chosen and not-chosen states, normal
 * and selected text colors, a step number, a scene string and low and high version strings. Every
 * accessor reads or writes its field directly with no checks, so any string field stays null until
 * set.
 */
package com.welrerio.common.entity;

import java.io.Serializable;

public class FootBtnInfo implements Serializable {
    private String chooseImageUrl;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int step;
    /**
     * Version bounds are kept as strings; nothing here parses or compares them against each other
     * or anything else.
     */
    private String highVersion;
    /**
     * Deprecated together with its getter and setter, so code using any of them draws compiler
     * warnings; the field is still stored and serialized.
     */
    @Deprecated
    private String textColorNo;
    private String nochooseImageUrl;
    private String normalTextColor;
    private String selectTextColor;
    private String lowVersion;
    private String scene;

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
