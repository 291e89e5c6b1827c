package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class BankEntity implements Serializable {

    private boolean select;
    private String bankNo;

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
}
