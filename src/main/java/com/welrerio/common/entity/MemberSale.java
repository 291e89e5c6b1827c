/*
 * Serializable record of three integer sales figures: a combined account-plus-shadow sum, the
 * account figure and the shadow figure.
 */
package com.welrerio.common.entity;

import java.io.Serializable;

public class MemberSale implements Serializable {
    /**
     * Stored as given; nothing here checks that it equals accountSale plus shadowSales.
     */
    private int accountAndShadowSum;//账号加影子总和
    private int accountSale;//账号销售额
    private int shadowSales;//影子销售额

    public int getAccountAndShadowSum() {
        return accountAndShadowSum;
    }

    public void setAccountAndShadowSum(int accountAndShadowSum) {
        this.accountAndShadowSum = accountAndShadowSum;
    }

    public int getAccountSale() {
        return accountSale;
    }

    public void setAccountSale(int accountSale) {
        this.accountSale = accountSale;
    }

    public int getShadowSales() {
        return shadowSales;
    }

    public void setShadowSales(int shadowSales) {
        this.shadowSales = shadowSales;
    }
}
