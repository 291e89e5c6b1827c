/*
 * Serializable holder of a web shop URL, four account values, two order counts and a flag, read
 * and written only through plain accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LogoutInfo implements Serializable {
    private String webShopUrl;
    /**
     * ddcAccount and akcAccount are ints while dgAccount and webShopAccount are doubles, so only
     * the latter two can carry a fractional part.
     */
    private int ddcAccount;
    /**
     * 爱库存账户余额
     */
    private int akcAccount;
    /**
     * Every numeric field here is primitive and reads 0 when never set, so zero orders or a zero
     * flag look the same as missing data.
     */
    private int afterSaleOrders;
    private int unfilledOrders;
    private int logoutFlag;

    private double dgAccount;
    private double webShopAccount;

    public String getWebShopUrl() {
        return webShopUrl;
    }

    public void setWebShopUrl(String webShopUrl) {
        this.webShopUrl = webShopUrl;
    }

    public double getDgAccount() {
        return dgAccount;
    }
    public double getWebShopAccount() {
        return webShopAccount;
    }

    public void setWebShopAccount(double webShopAccount) {
        this.webShopAccount = webShopAccount;
    }
    public void setDgAccount(double dgAccount) {
        this.dgAccount = dgAccount;
    }

    public int getUnfilledOrders() {
        return unfilledOrders;
    }

    public void setUnfilledOrders(int unfilledOrders) {
        this.unfilledOrders = unfilledOrders;
    }

    public int getDdcAccount() {
        return ddcAccount;
    }

    public void setDdcAccount(int ddcAccount) {
        this.ddcAccount = ddcAccount;
    }

    public int getLogoutFlag() {
        return logoutFlag;
    }

    public void setLogoutFlag(int logoutFlag) {
        this.logoutFlag = logoutFlag;
    }

    public int getAkcAccount() {
        return akcAccount;
    }

    public void setAkcAccount(int akcAccount) {
        this.akcAccount = akcAccount;
    }

    public int getAfterSaleOrders() {
        return afterSaleOrders;
    }

    public void setAfterSaleOrders(int afterSaleOrders) {
        this.afterSaleOrders = afterSaleOrders;
    }
}
