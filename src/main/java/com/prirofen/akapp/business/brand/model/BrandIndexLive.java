/*
 * Serializable data holder for a brand live index: three int counts, a list of brand wall
 * resources, a label list and a list of BrandLiveInfo, each with a plain getter and setter. Java
 * serialization succeeds only if the element types held in its lists are serializable too.
 */
package com.prirofen.akapp.business.brand.model;

import com.prirofen.akapp.api.entity.BrandLiveInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * the fields changes it.
 */
public class BrandIndexLive  implements Serializable {

    private int foreShowCount;
    private int hideCount;
    private int liveCount;
    private List<BrandWallResources> brandWallResources;
    private List<String> labelList;
    private List<BrandLiveInfo> list;

    public List<BrandWallResources> getBrandWallResources() {
        return brandWallResources;
    }

    public int getForeShowCount() {
        return foreShowCount;
    }

    public int getHideCount() {
        return hideCount;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public List<BrandLiveInfo> getList() {
        return list;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setBrandWallResources(List<BrandWallResources> brandWallResources) {
        this.brandWallResources = brandWallResources;
    }

    public void setForeShowCount(int foreShowCount) {
        this.foreShowCount = foreShowCount;
    }

    public void setHideCount(int hideCount) {
        this.hideCount = hideCount;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setList(List<BrandLiveInfo> list) {
        this.list = list;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

}
