/*
 * Holds an account's state as plain get/set properties: an int bindCardFlag, the balance as text,
 * and bank-card and dgAccountPlat fields as Strings. Each getter returns the stored field
 * unchanged, so an unset String stays null and the flag stays 0.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class AccountEntity implements Serializable {

    /**
     * An int rather than a boolean, so any number is kept as given; nothing here maps it to bound
     * or unbound.
     */
    private int bindCardFlag;
    /**
     * Kept as text, so no rounding or number formatting happens here; any arithmetic needs a parse
     * first.
     */
    private String balance;
    private String sbankName;
    /**
     * Not derived from bankCardCode, so setting one leaves the other as it was.
     */
    private String bankCardCodeSuffix;
    private String dgAccountPlatAccount;
    private String dgAccountPlatName;
    private String bankCardCode;

    public int getBindCardFlag() {
        return bindCardFlag;
    }

    public void setBindCardFlag(int bindCardFlag) {
        this.bindCardFlag = bindCardFlag;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSbankName() {
        return sbankName;
    }

    public void setSbankName(String sbankName) {
        this.sbankName = sbankName;
    }

    public String getBankCardCodeSuffix() {
        return bankCardCodeSuffix;
    }

    public void setBankCardCodeSuffix(String bankCardCodeSuffix) {
        this.bankCardCodeSuffix = bankCardCodeSuffix;
    }

    public String getDgAccountPlatAccount() {
        return dgAccountPlatAccount;
    }

    public void setDgAccountPlatAccount(String dgAccountPlatAccount) {
        this.dgAccountPlatAccount = dgAccountPlatAccount;
    }

    public String getDgAccountPlatName() {
        return dgAccountPlatName;
    }

    public void setDgAccountPlatName(String dgAccountPlatName) {
        this.dgAccountPlatName = dgAccountPlatName;
    }

    public String getBankCardCode() {
        return bankCardCode;
    }

    public void setBankCardCode(String bankCardCode) {
        this.bankCardCode = bankCardCode;
    }
}
