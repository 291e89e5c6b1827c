/*
 * Holds the two text fields of an approval result, a remark and a reason. @Keep leaves the names
 * intact through shrinking. Neither value is checked.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

@Keep
public class ProductCancelInfo {
    //审核备注
    private String approveDesc;
    //审核原因
    private String approveReason;

    public String getApproveDesc() {
        return approveDesc;
    }

    public void setApproveDesc(String approveDesc) {
        this.approveDesc = approveDesc;
    }

    public String getApproveReason() {
        return approveReason;
    }

    public void setApproveReason(String approveReason) {
        this.approveReason = approveReason;
    }
}
