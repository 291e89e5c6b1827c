package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class InviteCode implements Serializable {

    private int status;
    private String referralcode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }
}
