/*
 * Plain data holder for one material calendar result: an activity name, a shop business code and a
 * list of MaterialCalendarBean entries, exposed through getters and setters for deserialization.
 * The class keeps no rules of its own.
 */
package com.prirofen.akapp.business.material.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.material.MaterialCalendarBean;

import java.util.List;

@Keep
public class MaterialCalendarResult {
    private String activityName;

    private List<MaterialCalendarBean> materialList;

    /**
     * This count is stored and set on its own, so nothing here keeps it equal to the size of
     * materialList.
     */
    private int materialSize;

    private String shopBizCode;

    public String getActivityName() {
        return this.activityName;
    }

    public List<MaterialCalendarBean> getMaterialList() {
        return this.materialList;
    }

    public int getMaterialSize() {
        return this.materialSize;
    }

    public String getShopBizCode() {
        return this.shopBizCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setMaterialList(List<MaterialCalendarBean> materialList) {
        this.materialList = materialList;
    }

    public void setMaterialSize(int materialSize) {
        this.materialSize = materialSize;
    }

    public void setShopBizCode(String shopBizCode) {
        this.shopBizCode = shopBizCode;
    }
}
