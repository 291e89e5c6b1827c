/*
 * Wraps the list of SettingEntity forward options. The list is null until setForwardList is
 * called, so callers must handle that case.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;
import java.util.List;

public class ForwardType implements Serializable {

    private List<SettingEntity> forwardList;

    public List<SettingEntity> getForwardList() {
        return forwardList;
    }

    public void setForwardList(List<SettingEntity> forwardList) {
        this.forwardList = forwardList;
    }
}
