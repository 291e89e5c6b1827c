/*
 * Holds rating data: a detail entry, a list of entries, three float figures and an int flag. Only
 * getDsrStar changes a value on the way out.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Dsr实体
 */
public class DsrInfo implements Serializable {
    private DsrDescInfo detail;
    private float dsrStar;
    private float dsrScore;
    private float dsrGrade;
    private int flag;
    private List<DsrDescInfo>  list;

    public DsrDescInfo getDetail() {
        return detail;
    }

    public void setDetail(DsrDescInfo detail) {
        this.detail = detail;
    }

    // 星级最高为5
    public float getDsrStar() {
        // Caps only from above: 7.2 returns 5 and 4.5 returns 4.5. Negative or NaN values pass
        // through unchanged, and the field keeps the uncapped value.
        if(dsrStar>5){
            return 5;
        }
        return dsrStar;
    }

    public void setDsrStar(float dsrStar) {
        this.dsrStar = dsrStar;
    }

    public float getDsrScore() {
        return dsrScore;
    }

    public void setDsrScore(float dsrScore) {
        this.dsrScore = dsrScore;
    }

    public List<DsrDescInfo> getList() {
        return list;
    }

    public void setList(List<DsrDescInfo> list) {
        this.list = list;
    }

    public float getDsrGrade() {
        return dsrGrade;
    }

    public void setDsrGrade(float dsrGrade) {
        this.dsrGrade = dsrGrade;
    }
}
