/*
 * Serializable result holding an account number, a masked form of it, a message and a flag for
 * showing the phone-service button. It has plain accessors and a toString.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class RechargeEntity implements Serializable {
    /**
     * Nothing here links this field to accountNumberDesensitization; each is set on its own.
     */
    private String accountNumber;

    //满足微信企业号二次确认规则的虚拟号
    private String accountNumberDesensitization;

    private String accountNumberMsg;

    /**
     * Stored as an int, so test it with == 1 rather than as a boolean. An unset value reads 0,
     * which means hidden.
     */
    private int showCallServiceButton; //是否展示电话客服按钮，1是，0否

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumberDesensitization() {
        return accountNumberDesensitization;
    }

    public void setAccountNumberDesensitization(String accountNumberDesensitization) {
        this.accountNumberDesensitization = accountNumberDesensitization;
    }

    public String getAccountNumberMsg() {
        return accountNumberMsg;
    }

    public void setAccountNumberMsg(String accountNumberMsg) {
        this.accountNumberMsg = accountNumberMsg;
    }

    public int getShowCallServiceButton() {
        return showCallServiceButton;
    }

    public void setShowCallServiceButton(int showCallServiceButton) {
        this.showCallServiceButton = showCallServiceButton;
    }

    @Override
    public String toString() {
        // Lists all four fields with the strings in quotes; a null string prints as null inside
        // the quotes.
        return "RechargeEntity{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountNumberDesensitization='" + accountNumberDesensitization + '\'' +
                ", accountNumberMsg='" + accountNumberMsg + '\'' +
                ", showCallServiceButton=" + showCallServiceButton +
                '}';
    }
}
