/*
 * Holds one insurance plan's name, insured amount, compensation amount and compensation
 * description behind getters and setters. It can be sent either as a Parcel or through Java
 * serialization. writeToParcel writes the four fields in declaration order, and the protected
 * Parcel constructor, called by CREATOR, reads them back in that order.
 */
package com.prirofen.akapp.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 功能：保险计划信息
 */
@Keep
public class InsuranceDetails implements Parcelable, Serializable {
    /**
     * 保险方案名称
     */
    private String activityName;
    /**
     * 保险总金额
     */
    private int insuredFee;
    /**
     * 赔付总金额
     */
    private int compensateFee;
    /**
     * 赔付描述
     */
    private String compensateFeeDesc;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getInsuredFee() {
        return insuredFee;
    }

    public void setInsuredFee(int insuredFee) {
        this.insuredFee = insuredFee;
    }

    public int getCompensateFee() {
        return compensateFee;
    }

    public void setCompensateFee(int compensateFee) {
        this.compensateFee = compensateFee;
    }

    public String getCompensateFeeDesc() {
        return compensateFeeDesc;
    }

    public void setCompensateFeeDesc(String compensateFeeDesc) {
        this.compensateFeeDesc = compensateFeeDesc;
    }

    /**
     * Leaves both amounts at 0 and both strings null until the setters are called.
     */
    public InsuranceDetails() {
    }

    /**
     * CartSplitOrder's Parcel constructor also reaches this through CREATOR for each element of
     * its insuranceDetails list. Changing this layout therefore changes how that list is read as
     * well.
     */
    protected InsuranceDetails(Parcel in) {
        activityName = in.readString();
        insuredFee = in.readInt();
        compensateFee = in.readInt();
        compensateFeeDesc = in.readString();
    }

    /**
     * Must stay in step with the Parcel constructor: two Strings around two ints, in the same
     * order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(activityName);
        dest.writeInt(insuredFee);
        dest.writeInt(compensateFee);
        dest.writeString(compensateFeeDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InsuranceDetails> CREATOR = new Creator<InsuranceDetails>() {
        @Override
        public InsuranceDetails createFromParcel(Parcel in) {
            return new InsuranceDetails(in);
        }

        @Override
        public InsuranceDetails[] newArray(int size) {
            return new InsuranceDetails[size];
        }
    };
}
