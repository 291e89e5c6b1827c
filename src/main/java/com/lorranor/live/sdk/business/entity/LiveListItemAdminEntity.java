/*
 * Admin entry that can travel through a Parcel, for example in an Intent or a Bundle.
 * writeToParcel and the Parcel constructor move the two strings in the same order.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 直播管理员
 */
@Keep
public class LiveListItemAdminEntity implements Parcelable {
    public String userCode;
    public String userNickName;

    public LiveListItemAdminEntity() {
    }

    /**
     * Reads userCode and then userNickName. The order must match writeToParcel, or the two fields
     * come back swapped.
     */
    protected LiveListItemAdminEntity(Parcel in) {
        userCode = in.readString();
        userNickName = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Creator<LiveListItemAdminEntity> CREATOR = new Creator<LiveListItemAdminEntity>() {
        @Override
        public LiveListItemAdminEntity createFromParcel(Parcel in) {
            return new LiveListItemAdminEntity(in);
        }

        @Override
        public LiveListItemAdminEntity[] newArray(int size) {
            return new LiveListItemAdminEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCode);
        dest.writeString(userNickName);
    }
}
