/*
 * Row model for a multi-item list adapter. getItemType returns itemViewType, which selects the row
 * layout, while type, tabName, tabDesc, checked and the new-feature flag carry the row's content.
 * Each constructor either sets the view type directly or leaves it at FORWARD_TYPE.
 */
package com.prirofen.akapp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SettingEntity implements MultiItemEntity, Serializable {
    /**
     * These view-type codes are public and not final, so they can be reassigned at run time.
     * itemViewType takes FORWARD_TYPE's value only when an instance is created.
     */
    public static int FORWARD_TYPE = 0;
    public static int FORWARD_OUT_OF_STOCK = 1;
    public static int FORWARD_IMAGE_TYPE = 2;

    private int itemViewType = FORWARD_TYPE;
    private String tab2Name; //海外购选品中心跳转，选中哪个tab
    private String tabName;
    private String tabDesc;
    private int type;

    private boolean checked;
    private boolean tabNewFlag;//是否为新功能，为true时显示红点标志

    public SettingEntity() {
    }

    /**
     * Leaves itemViewType at FORWARD_TYPE. Here type is the content code, not the view type, so
     * new SettingEntity(3, name, true) still reports item type 0 by default.
     */
    public SettingEntity(int type, String tabName, boolean checked) {
        this.tabName = tabName;
        this.type = type;
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    /**
     * Sets the view type explicitly, for example FORWARD_IMAGE_TYPE for a row of value 2, while
     * type stays 0 and checked stays false.
     */
    public SettingEntity(String tabName, int itemViewType) {
        this.tabName = tabName;
        this.itemViewType = itemViewType;
    }

    public SettingEntity(String tabName, String tabDesc, int itemViewType) {
        this.tabName = tabName;
        this.tabDesc = tabDesc;
        this.itemViewType = itemViewType;
    }

    public String getTab2Name() {
        return tab2Name;
    }

    public void setTab2Name(String tab2Name) {
        this.tab2Name = tab2Name;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabDesc() {
        return tabDesc;
    }

    public void setTabDesc(String tabDesc) {
        this.tabDesc = tabDesc;
    }

    public boolean isTabNewFlag() {
        return tabNewFlag;
    }

    public void setTabNewFlag(boolean tabNewFlag) {
        this.tabNewFlag = tabNewFlag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
