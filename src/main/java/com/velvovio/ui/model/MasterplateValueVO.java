/*
 * Serializable bean for one selectable style entry: a selection number, a chosen flag, a material
 * URL and an int key, each read and written through plain accessors with no logic between them.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 设置多选样式 bean
 */
public class MasterplateValueVO implements Serializable {
    /**
     * Boxed Integer, so it stays null until set, while flagKey and isChoose start at 0 and false.
     */
    private Integer selectNumber;
    private boolean isChoose;
    private String materialUrl;
    private int flagKey;


    public Integer getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(Integer selectNumber) {
        this.selectNumber = selectNumber;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Writes the isChoose field that isChoose() reads back.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public int getFlagKey() {
        return flagKey;
    }

    public void setFlagKey(int flagKey) {
        this.flagKey = flagKey;
    }
}
