/*
 * Carries one sales-bill tab as three strings. The name can be set only by the three-argument
 * constructor, because it has no setter, while type and value can also change later. Being
 * Serializable, a tab can travel in an Intent or Bundle.
 */
package com.prirofen.akapp.business.bill.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One tab of the sales bill: its type (BILL_TYPE_SETTLED, BILL_TYPE_SETTLED_PROGRESS, ...), name and value.
 */
@Keep
public class BillSaleTab implements Serializable {
    private String tabType;
    private String tabName;
    private String tabValue;

    public BillSaleTab() {
    }

    public BillSaleTab(String tabType, String tabName, String tabValue) {
        this.tabType = tabType;
        this.tabName = tabName;
        this.tabValue = tabValue;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabValue() {
        return tabValue;
    }

    public void setTabValue(String tabValue) {
        this.tabValue = tabValue;
    }
}
