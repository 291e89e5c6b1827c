/*
 * Plain holder for a sales summary: three integer totals, a double unit value and a list of
 * SalesListBean rows, each read and written through a getter and setter pair with no checks. The
 * @Keep annotation stops code shrinking from removing or renaming the class and its members, so
 * field-based mapping keeps working.
 */
package com.prirofen.akapp.business.fund.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.activity.bean.SalesListBean;

import java.util.List;

@Keep
public class OldBusinessBillResult {

    private int xiaoliangsum;
    private int youxiaojinesum;
    private int youxiaodaigoufeisum;
    /**
     * The only floating-point value; the three sums above are whole numbers.
     */
    private double unit;
    /**
     * Unlike the other fields, this one starts with a capital letter, so the setter can assign it
     * without a this qualifier.
     */
    private List<SalesListBean> SalesList;


    public int getXiaoliangsum() {
        return xiaoliangsum;
    }

    public void setXiaoliangsum(int xiaoliangsum) {
        this.xiaoliangsum = xiaoliangsum;
    }

    public int getYouxiaojinesum() {
        return youxiaojinesum;
    }

    public void setYouxiaojinesum(int youxiaojinesum) {
        this.youxiaojinesum = youxiaojinesum;
    }

    public int getYouxiaodaigoufeisum() {
        return youxiaodaigoufeisum;
    }

    public void setYouxiaodaigoufeisum(int youxiaodaigoufeisum) {
        this.youxiaodaigoufeisum = youxiaodaigoufeisum;
    }

    public double getUnit() {
        return unit;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }

    public List<SalesListBean> getSalesList() {
        return SalesList;
    }

    public void setSalesList(List<SalesListBean> salesList) {
        SalesList = salesList;
    }
}
