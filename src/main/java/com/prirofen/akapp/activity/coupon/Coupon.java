/*
 * Holds one row of a coupon list: either a real coupon or a marker row such as the no-coupon
 * choice or a section title. getItemType reports mCouponType so a multi-type adapter can pick the
 * layout. writeToParcel and the Parcel constructor must write and read the same fields in the same
 * order, or every later field is read wrongly.
 */
package com.prirofen.akapp.activity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class Coupon implements MultiItemEntity, Parcelable {
    public String amount;
    public String changeTime;
    public String couponDesc;
    public int enable;
    public String enableReason;
    public String endTime;
    public String id;
    public String name;
    public int statu;
    public String thresholdAmount;
    public String time;
    public boolean checked;

    public String hrefUrl;

    /**
     * Defaults to COUPON_ITEM, so a new instance is a plain coupon row unless the caller sets
     * another type.
     */
    public int mCouponType = COUPON_ITEM;


    public int mOrderCanUse = COUPON_NO_USE;

    @Override
    public int getItemType() {
        return mCouponType;
    }

    /**
     * COUPON_NO_USE serves as the default of mOrderCanUse and as the no-coupon row type; it has
     * the same value 0 as COUPON_CAN_USE.
     */
    public static final int COUPON_NO_USE = 0;
    public static final int COUPON_USE_AlREADY = 1;

    /**
     * These values are read against different fields: CouponAdapter compares statu with
     * COUPON_CAN_USE, CouponChoiceAcitvity compares enable with it, and the other three are row
     * types.
     */
    public static final int COUPON_CAN_USE = 0;
    public static final int COUPON_CAN_NOT_USE = 1;
    public static final int COUPON_CHOICE_EMPTY = 2;
    public static final int COUPON_ITEM = 3;

    /**
     * Equal to COUPON_CHOICE_EMPTY; CouponAdapter treats any statu that is neither 0 nor 1 as
     * invalid.
     */
    public static final int COUPON_INVALID = 2;

    public Coupon() {
        mOrderCanUse = COUPON_NO_USE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCouponType);
        dest.writeInt(this.mOrderCanUse);
        dest.writeString(this.amount);
        dest.writeString(this.changeTime);
        dest.writeString(this.couponDesc);
        dest.writeInt(this.enable);
        dest.writeString(this.enableReason);
        dest.writeString(this.endTime);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.statu);
        dest.writeString(this.thresholdAmount);
        dest.writeString(this.time);
        // The boolean is written as one byte, 1 for true, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.hrefUrl);
    }

    protected Coupon(Parcel in) {
        this.mCouponType = in.readInt();
        this.mOrderCanUse = in.readInt();
        this.amount = in.readString();
        this.changeTime = in.readString();
        this.couponDesc = in.readString();
        this.enable = in.readInt();
        this.enableReason = in.readString();
        this.endTime = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.statu = in.readInt();
        this.thresholdAmount = in.readString();
        this.time = in.readString();
        this.checked = in.readByte() != 0;
        this.hrefUrl = in.readString();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
