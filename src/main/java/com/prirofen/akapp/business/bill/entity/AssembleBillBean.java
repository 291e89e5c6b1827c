/*
 * Serializable @Keep bean pairing a leftTime string with an ArrayList of BillSaleTab as rightData,
 * exposed only through plain getters and setters. Both fields are null until set.
 */
package com.prirofen.akapp.business.bill.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class AssembleBillBean implements Serializable {
    private String leftTime;
    private ArrayList<BillSaleTab> rightData;
    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public ArrayList<BillSaleTab> getRightData() {
        return rightData;
    }

    public void setRightData(ArrayList<BillSaleTab> rightData) {
        this.rightData = rightData;
    }
}
