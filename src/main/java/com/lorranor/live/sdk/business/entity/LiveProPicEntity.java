/*
 * Parcelable pair of a picture URL and a long sale price, parcelled in that order.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 商品图片
 */
@Keep
public class LiveProPicEntity implements Parcelable {
    public String   ossUrl;
    public long     salePrice;

    public LiveProPicEntity() {
    }

    /**
     * Read order is the string then the long, matching writeToParcel. Reading the long first would
     * misread the Parcel.
     */
    protected LiveProPicEntity(Parcel in) {
        this.ossUrl = in.readString();
        this.salePrice = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ossUrl);
        dest.writeLong(this.salePrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveProPicEntity> CREATOR = new Creator<LiveProPicEntity>() {
        @Override
        public LiveProPicEntity createFromParcel(Parcel source) {
            return new LiveProPicEntity(source);
        }

        @Override
        public LiveProPicEntity[] newArray(int size) {
            return new LiveProPicEntity[size];
        }
    };
}
