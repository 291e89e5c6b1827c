/*
 * Serializable pair of a description and the SettingEntity rows it heads. The list is returned as
 * stored and is null when never set.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;
import java.util.List;

public class ForwardModel implements Serializable {
    private String forwardDesc;
    private List<SettingEntity> forwardList;

    public String getForwardDesc() {
        return forwardDesc;
    }

    public void setForwardDesc(String forwardDesc) {
        this.forwardDesc = forwardDesc;
    }

    public List<SettingEntity> getForwardList() {
        return forwardList;
    }

    public void setForwardList(List<SettingEntity> forwardList) {
        this.forwardList = forwardList;
    }
}
