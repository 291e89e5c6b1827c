/*
 * Pairs a label name with a list of LiveInfo entries, stored and returned by reference through
 * plain accessors; an unset list is null, not empty.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class BrandLiveInfo implements Serializable {
    private String labelName;
    private List<LiveInfo> brandList;

    public List<LiveInfo> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<LiveInfo> brandList) {
        this.brandList = brandList;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
