/*
 * Describes one tab in the forward mode picker: its type, whether it is the default tab, name,
 * description, a new flag and a label image URL. ForwardProductVO.isContainCommonTemplate scans
 * these objects for type 3; every member is a plain accessor with no validation.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**转发模式信息
 */

public class ForwardModeVO implements Serializable {


    /**
     * 类型 1 商品转发模式（精准模式 备货模式）2 铺页模式 3 铺货模板切换（斑马和斑马味）
     */
    private int type;


    /**
     * Exposed as isDefault and setDefault, the same naming as the flag on ForwardMasterplateVO.
     */
    private boolean isDefault;

    private String tabName;

    private String tabDesc;

    private boolean tabNewFlag;

    private String tabLabelUrl;

    public String getTabLabelUrl() {
        return tabLabelUrl;
    }

    public void setTabLabelUrl(String tabLabelUrl) {
        this.tabLabelUrl = tabLabelUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTabNewFlag() {
        return tabNewFlag;
    }

    public void setTabNewFlag(boolean tabNewFlag) {
        this.tabNewFlag = tabNewFlag;
    }

}
