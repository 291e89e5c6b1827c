/*
 * Serializable bean of one withdrawal record: bank number and name, amount, balance, creation
 * date, apply status and expected arrival date.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class WithdrawDetailEntity implements Serializable {

    private String decBankNo;
    private String bankName;
    /**
     * Amount and balance are Strings, not numbers, so any arithmetic or comparison needs parsing
     * first, and a value never set reads as null.
     */
    private String amount;
    private String balance;
    /**
     * Dates are kept as text too; no format is enforced here, so parsing depends on whatever was
     * set.
     */
    private String createDate;
    private String applyStatus;
    private String expectArrivalDate;

    public String getDecBankNo() {
        return decBankNo;
    }

    public void setDecBankNo(String decBankNo) {
        this.decBankNo = decBankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getExpectArrivalDate() {
        return expectArrivalDate;
    }

    public void setExpectArrivalDate(String expectArrivalDate) {
        this.expectArrivalDate = expectArrivalDate;
    }
}
