/*
 * Serializable bean of one entry: a list of ContentList items, brand name and logo, deploy time,
 * label, remark, id, and two int markers. Material holds a list of these, so the nesting runs
 * Material, then MaterialList, then ContentList.
 */
package com.prirofen.akapp.api.entity.material;

import java.io.Serializable;
import java.util.List;

public class MaterialList implements Serializable {

    /**
     * Typed list of ContentList that stays null until set, so readers should check it before
     * iterating.
     */
    private List<ContentList> baseList;
    private String brandName;
    /**
     * Deploy time is a plain String with no format enforced here.
     */
    private String deployTime;
    /**
     * isLike and supportVirtual are ints, not booleans; no meaning of their values is fixed here,
     * so callers must agree on the codes.
     */
    private int isLike;
    private int supportVirtual;
    private String remark;
    private String brandLogo;
    private String label;
    private String id;

    public List<ContentList> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<ContentList> baseList) {
        this.baseList = baseList;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDeployTime() {
        return deployTime;
    }

    public void setDeployTime(String deployTime) {
        this.deployTime = deployTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getSupportVirtual() {
        return supportVirtual;
    }

    public void setSupportVirtual(int supportVirtual) {
        this.supportVirtual = supportVirtual;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
