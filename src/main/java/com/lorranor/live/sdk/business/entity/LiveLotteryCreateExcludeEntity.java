/*
 * Parcelable record for one exclusion condition: an int value with a string key and description.
 * Parcel order is key, value, desc, which differs from the declaration order.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

//排除条件
@Keep
public class LiveLotteryCreateExcludeEntity implements Parcelable {
    public int      excludeValue;
    public String   excludeKey;
    public String excludeDesc;

    public LiveLotteryCreateExcludeEntity() {
    }

    /**
     * Reads must mirror writeToParcel exactly. Swapping the readInt and a readString would shift
     * every later field.
     */
    protected LiveLotteryCreateExcludeEntity(Parcel in) {
        this.excludeKey = in.readString();
        this.excludeValue = in.readInt();
        this.excludeDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (String, int, String) is the wire layout the Parcel constructor depends on.
        dest.writeString(this.excludeKey);
        dest.writeInt(this.excludeValue);
        dest.writeString(this.excludeDesc);
    }

    public static final Creator<LiveLotteryCreateExcludeEntity> CREATOR = new Creator<LiveLotteryCreateExcludeEntity>() {
        @Override
        public LiveLotteryCreateExcludeEntity createFromParcel(Parcel source) {
            return new LiveLotteryCreateExcludeEntity(source);
        }

        @Override
        public LiveLotteryCreateExcludeEntity[] newArray(int size) {
            return new LiveLotteryCreateExcludeEntity[size];
        }
    };
}
