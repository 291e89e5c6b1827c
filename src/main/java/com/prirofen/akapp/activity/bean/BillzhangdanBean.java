/*
 * Serializable wrapper around one list of SalesListBean entries; the getter returns the stored
 * list reference itself, possibly null.
 */
package com.prirofen.akapp.activity.bean;

import java.io.Serializable;
import java.util.List;

public class BillzhangdanBean implements Serializable {
    private List<SalesListBean> SalesList;

    public List<SalesListBean> getSalesList() {
        return SalesList;
    }

    public void setSalesList(List<SalesListBean> SalesList) {
        this.SalesList = SalesList;
    }
}
