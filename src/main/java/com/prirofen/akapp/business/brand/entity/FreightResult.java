/*
 * @Keep data holder for an insured fee as an int and a compensation-fee description. An unset fee
 * reads as 0, so 0 cannot be told apart from absent here.
 */
package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

@Keep
public class FreightResult {
    private int insuredFee;
    private String compensateFeeDesc;

    public int getInsuredFee() {
        return insuredFee;
    }

    public void setInsuredFee(int insuredFee) {
        this.insuredFee = insuredFee;
    }

    public String getCompensateFeeDesc() {
        return compensateFeeDesc;
    }

    public void setCompensateFeeDesc(String compensateFeeDesc) {
        this.compensateFeeDesc = compensateFeeDesc;
    }
}
