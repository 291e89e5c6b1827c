/*
 * Serializable pairing of a FootBtnInfo list with an update-time string; the getter hands back the
 * stored list itself, so changes made through it alter this object.
 */
package com.welrerio.common.entity;

import java.io.Serializable;
import java.util.List;

public class FootTabberTheme implements Serializable {

    private List<FootBtnInfo> tabberList;
    private String updateTime;

    public List<FootBtnInfo> getTabberList() {
        return tabberList;
    }

    public void setTabberList(List<FootBtnInfo> tabberList) {
        this.tabberList = tabberList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
