/*
 * @Keep data holder for one activity's material calendar: the activity name, a shop business code,
 * a material count and the list of MaterialCalendarBean entries. It only stores values through
 * getters and setters.
 */
package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.material.MaterialCalendarBean;

import java.util.List;

@Keep
public class MaterialCalendarResult {

    private String activityName;
    /**
     * materialSize is stored on its own, and nothing in this class ties it to materialList's
     * length, so the two can differ. An unset count reads as 0.
     */
    private int materialSize;
    private String shopBizCode;
    private List<MaterialCalendarBean> materialList;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(int materialSize) {
        this.materialSize = materialSize;
    }

    public String getShopBizCode() {
        return shopBizCode;
    }

    public void setShopBizCode(String shopBizCode) {
        this.shopBizCode = shopBizCode;
    }

    public List<MaterialCalendarBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialCalendarBean> materialList) {
        this.materialList = materialList;
    }
}
