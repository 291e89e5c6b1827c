/*
 * Holds four show/hide switches, each true by default, and moves them through a Parcel as one byte
 * each in a fixed order.
 */
package com.prirofen.akapp.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 功能：结算页面是否展示相关信息
 */
public class PayShowDetailBean implements Parcelable {
    /**
     * 是否展示运费险
     */
    public boolean insuranceShow = true;
    /**
     * 是否展示发票
     */
    public boolean invoiceShow = true;
    /**
     * 是否展示优惠券
     */
    public boolean coupounShow = true;
    /**
     * 是否展示收件人信息
     */
    public boolean receiverShow = true;

    /**
     * Field initializers run before this body, so the true defaults are replaced by the values
     * read. A byte of 0 gives false, and any other value gives true.
     */
    protected PayShowDetailBean(Parcel in) {
        insuranceShow = in.readByte() != 0;
        invoiceShow = in.readByte() != 0;
        coupounShow = in.readByte() != 0;
        receiverShow = in.readByte() != 0;
    }

    public static final Creator<PayShowDetailBean> CREATOR = new Creator<PayShowDetailBean>() {
        @Override
        public PayShowDetailBean createFromParcel(Parcel in) {
            return new PayShowDetailBean(in);
        }

        @Override
        public PayShowDetailBean[] newArray(int size) {
            return new PayShowDetailBean[size];
        }
    };

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, in the same order the constructor reads them back.
        dest.writeByte((byte) (insuranceShow ? 1 : 0));
        dest.writeByte((byte) (invoiceShow ? 1 : 0));
        dest.writeByte((byte) (coupounShow ? 1 : 0));
        dest.writeByte((byte) (receiverShow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
