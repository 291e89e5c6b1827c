/*
 * Holds the payment amounts for an order in two groups, the 2b fields and the 2c fields, plus
 * freight and tax, along with a toH5 flag. Every amount is stored as received. The class never
 * works out settlement2b or realpay2c from the other fields, so a caller that changes one amount
 * must update the related totals itself.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OrderPaymentInfo implements Serializable {

    /**
     * "salePrice2b" : 72,
     * "discount2b": 0,
     * "settlement2b": 72,
     * "salePrice2c": 200,
     * "freight": 0,
     * "integratedTax": 0,
     * "discount2c": 0,
     * "realpay2c": 200
     */


    /**
     * 用户信息失效，跳到h5
     */
    private boolean toH5;

    /**
     * Amounts are ints, so they hold whole numbers only, up to 2,147,483,647. An unset amount
     * reads as 0, the same as an explicit zero.
     */
    private int salePrice2b;
    private int discount2b;
    private int settlement2b;

    private int salePrice2c;
    private int freight;
    private int integratedTax;
    private int discount2c;
    private int realpay2c;

    public boolean isToH5() {
        return toH5;
    }

    public void setToH5(boolean toH5) {
        this.toH5 = toH5;
    }

    public int getSalePrice2b() {
        return salePrice2b;
    }

    public void setSalePrice2b(int salePrice2b) {
        this.salePrice2b = salePrice2b;
    }

    public int getDiscount2b() {
        return discount2b;
    }
    
    public void setDiscount2b(int discount2b) {
        this.discount2b = discount2b;
    }

    public int getSettlement2b() {
        return settlement2b;
    }

    public void setSettlement2b(int settlement2b) {
        this.settlement2b = settlement2b;
    }

    public int getSalePrice2c() {
        return salePrice2c;
    }

    public void setSalePrice2c(int salePrice2c) {
        this.salePrice2c = salePrice2c;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getIntegratedTax() {
        return integratedTax;
    }

    public void setIntegratedTax(int integratedTax) {
        this.integratedTax = integratedTax;
    }

    public int getDiscount2c() {
        return discount2c;
    }

    public void setDiscount2c(int discount2c) {
        this.discount2c = discount2c;
    }

    public int getRealpay2c() {
        return realpay2c;
    }

    public void setRealpay2c(int realpay2c) {
        this.realpay2c = realpay2c;
    }
}
