/*
 * Holds a status and a referralcode, both as strings, with plain accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class InviteCode implements Serializable {

    /**
     * status is text, so compare it with equals rather than ==, and expect null when it is absent.
     */
    private String status;
    private String referralcode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }
}
