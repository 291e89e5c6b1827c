/*
 * Carries the price figures of the current SKU and moves them through a Parcel. Primitive doubles
 * are written directly, while each nullable Double is preceded by a presence byte. The constructor
 * and writeToParcel must therefore keep the same field order and the same flag-then-value pairs.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/*
 * 当前sku的价格
 */
@Keep
public class LiveProductSKUCurrentPrice implements Parcelable {
    /**
     * Nullable amounts like this one keep null apart from zero across a Parcel.
     */
    public Double cheapAmount;
    // 分佣
    public double commission;
    /**
     * LiveProductModel shows commission and this addition only when they are above zero.
     */
    public double commissionAddition;

    public Double discountAmount;

    /**
     * LiveProductModel formats this value only when it is above zero, with or without the ¥ sign.
     */
    public double marketingPrice;
    public String promotionEndTime;
    public String promotionId;

    public String promotionStartTime;

    public String promotionType;

    public double selfPurchasePrice;

    public Double sowingPrice;

    // 吊牌价
    public Double tagPrice;
    // 吊牌价描述
    public String tagPriceDesc;
    public Double taxAmount;

    public boolean usePromotion;

    protected LiveProductSKUCurrentPrice(Parcel in) {
        // A flag byte of 0 means the value was null and no double follows; any other byte means a
        // double comes next. For example, a null tagPrice is stored as the flag 0 alone, while
        // 59.9 is stored as the flag 1 followed by the double.
        if (in.readByte() == 0) {
            cheapAmount = null;
        } else {
            cheapAmount = in.readDouble();
        }
        commission = in.readDouble();
        commissionAddition = in.readDouble();
        if (in.readByte() == 0) {
            discountAmount = null;
        } else {
            discountAmount = in.readDouble();
        }
        marketingPrice = in.readDouble();
        promotionEndTime = in.readString();
        promotionId = in.readString();
        promotionStartTime = in.readString();
        promotionType = in.readString();
        selfPurchasePrice = in.readDouble();
        if (in.readByte() == 0) {
            sowingPrice = null;
        } else {
            sowingPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            tagPrice = null;
        } else {
            tagPrice = in.readDouble();
        }
        tagPriceDesc = in.readString();
        if (in.readByte() == 0) {
            taxAmount = null;
        } else {
            taxAmount = in.readDouble();
        }
        usePromotion = in.readByte() != 0;
    }

    /**
     * Writes the same sequence the constructor reads. For each nullable field the flag must be
     * written even when the value is null, or every later read shifts.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        if (cheapAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(cheapAmount);
        }
        dest.writeDouble(commission);
        dest.writeDouble(commissionAddition);
        if (discountAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountAmount);
        }
        dest.writeDouble(marketingPrice);
        dest.writeString(promotionEndTime);
        dest.writeString(promotionId);
        dest.writeString(promotionStartTime);
        dest.writeString(promotionType);
        dest.writeDouble(selfPurchasePrice);
        if (sowingPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(sowingPrice);
        }
        if (tagPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(tagPrice);
        }
        dest.writeString(tagPriceDesc);
        if (taxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(taxAmount);
        }
        dest.writeByte((byte) (usePromotion ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds instances through the protected Parcel constructor.
     */
    public static final Creator<LiveProductSKUCurrentPrice> CREATOR = new Creator<LiveProductSKUCurrentPrice>() {
        @Override
        public LiveProductSKUCurrentPrice createFromParcel(Parcel in) {
            return new LiveProductSKUCurrentPrice(in);
        }

        @Override
        public LiveProductSKUCurrentPrice[] newArray(int size) {
            return new LiveProductSKUCurrentPrice[size];
        }
    };
}
