/*
 * Carries a small message payload between Android components as a Parcelable. writeToParcel writes
 * type, amount and unit in that order, and the Parcel constructor reads them back in the same
 * order. Any new field must be added at the same position in both methods.
 */
package com.prirofen.akapp.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessagePayLoad implements Parcelable {
    /**
     * 红包提醒 type==2
     * 将要开播直播间 type==1
     */
    private int type;
    /**
     * amount 代表红包分享数
     * type==1 amount==1
     */
    private int amount;
    /**
     * 红包数额
     */
    private double unit;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any mismatch would shift
     * later values into the wrong fields.
     */
    protected MessagePayLoad(Parcel in) {
        type = in.readInt();
        amount = in.readInt();
        unit = in.readDouble();
    }

    public static final Creator<MessagePayLoad> CREATOR = new Creator<MessagePayLoad>() {
        @Override
        public MessagePayLoad createFromParcel(Parcel in) {
            return new MessagePayLoad(in);
        }

        @Override
        public MessagePayLoad[] newArray(int size) {
            return new MessagePayLoad[size];
        }
    };

    /**
     * The no-argument constructor leaves all three fields at 0, for callers that fill the payload
     * through setters.
     */
    public MessagePayLoad() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.amount);
        dest.writeDouble(this.unit);
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getUnit() {
        return unit;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }
}
