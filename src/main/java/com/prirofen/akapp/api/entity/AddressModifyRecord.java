/*
 * Holds one address change as get/set properties: the approval state as an int with its text,
 * reason and time, an update description, and the new shoujianren, dianhua and detailAddress.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/** One change of an order's address: its state (0 auditing, 10 passed, 20 refused) and the new address. */
public class AddressModifyRecord implements Serializable {
    /**
     * approveState and approveStateDesc are set separately; nothing here derives the text from the
     * number, so they can disagree if only one is set.
     */
    private int approveState;
    private String approveStateDesc;
    private String approveReason;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String approveTime;
    private String updateDesc;
    private String shoujianren;
    private String dianhua;
    /**
     * One string, unlike Address, which splits the address into sheng, shi, qu, street and detail
     * fields; nothing here converts between the two.
     */
    private String detailAddress;

    public int getApproveState() {
        return approveState;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }

    public String getApproveStateDesc() {
        return approveStateDesc;
    }

    public void setApproveStateDesc(String approveStateDesc) {
        this.approveStateDesc = approveStateDesc;
    }

    public String getApproveReason() {
        return approveReason;
    }

    public void setApproveReason(String approveReason) {
        this.approveReason = approveReason;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getShoujianren() {
        return shoujianren;
    }

    public void setShoujianren(String shoujianren) {
        this.shoujianren = shoujianren;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
