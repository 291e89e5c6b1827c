/*
 * Stores one chosen entrance as a type code and a value, parceled in that order.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 直播配置页 已选择入口
 */

@Keep
public class LiveSelectedEntryItemEntity implements Parcelable {

    /**
     * Entrance declares no values, so it labels the field without limiting which ints it may hold.
     */
    public @Entrance int entranceType;
    public String value;

    public LiveSelectedEntryItemEntity() {
    }

    /**
     * Reads entranceType and then value, the order writeToParcel uses.
     */
    protected LiveSelectedEntryItemEntity(Parcel in) {
        entranceType = in.readInt();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entranceType);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveSelectedEntryItemEntity> CREATOR = new Creator<LiveSelectedEntryItemEntity>() {
        @Override
        public LiveSelectedEntryItemEntity createFromParcel(Parcel in) {
            return new LiveSelectedEntryItemEntity(in);
        }

        @Override
        public LiveSelectedEntryItemEntity[] newArray(int size) {
            return new LiveSelectedEntryItemEntity[size];
        }
    };

    public @interface Entrance {
    }
}
