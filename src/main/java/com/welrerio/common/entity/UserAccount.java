/*
 * Serializable bean for the user's wallet figures: three doubles and an e-bank flag, each with a
 * getter and setter.
 */
package com.welrerio.common.entity;

import java.io.Serializable;

/**
 * The user's wallet: balance (yue, in units of unit) and the e-bank account.
 */
public class UserAccount implements Serializable {
    /**
     * Defaults to 0.0 when unset.
     */
    private double yue;
    private double dgAccount;
    private double unit;
    /**
     * False until set, which is also its value when nothing fills it.
     */
    private boolean openEBank;

    public double getYue() {
        return yue;
    }

    public void setYue(double yue) {
        this.yue = yue;
    }

    public double getDgAccount() {
        return dgAccount;
    }

    public void setDgAccount(double dgAccount) {
        this.dgAccount = dgAccount;
    }

    public double getUnit() {
        return unit;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }

    public boolean isOpenEBank() {
        return openEBank;
    }

    public void setOpenEBank(boolean openEBank) {
        this.openEBank = openEBank;
    }

}
