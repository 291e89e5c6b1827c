/*
 * Holds the header text and record list for an address change approval; @Keep stops code shrinking
 * from removing or renaming the class. The header getter returns "" whenever StringUtils.isEmpty
 * reports the stored text empty. The list is returned by reference and may be null.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import com.bridalix.arch.utils.StringUtils;

import java.util.List;

@Keep
public class AddressModify {

    private String approveHeaderDesc;
    private List<AddressModifyRecord> approveDetails;

    public String getApproveHeaderDesc() {
        return StringUtils.isEmpty(approveHeaderDesc)?"":approveHeaderDesc;
    }

    public void setApproveHeaderDesc(String approveHeaderDesc) {
        this.approveHeaderDesc = approveHeaderDesc;
    }

    public List<AddressModifyRecord> getApproveDetails() {
        return approveDetails;
    }

    public void setApproveDetails(List<AddressModifyRecord> approveDetails) {
        this.approveDetails = approveDetails;
    }


}
