/*
 * A bank entry with its number, name, code and image link, plus a selection flag, all held as
 * plain fields with no checks; Serializable lets the object go through Java serialization.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class BankEntity implements Serializable {

    /**
     * False until setSelect runs; note the getter is named getSelect rather than isSelect.
     */
    private boolean select;
    private String bankNo;
    private String bankName;
    private String sbankCode;
    private String imageUrl;

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSbankCode() {
        return sbankCode;
    }

    public void setSbankCode(String sbankCode) {
        this.sbankCode = sbankCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
