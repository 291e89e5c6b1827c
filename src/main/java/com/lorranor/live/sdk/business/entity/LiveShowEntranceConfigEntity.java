/*
 * Carries one entrance's type, text and description, plus a default value and its type code, and
 * parcels all five fields.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 直播间入口数据实体
 */

@Keep
public class LiveShowEntranceConfigEntity implements Parcelable {

    public int entranceType;//入口类型
    public String entranceText; //入口展示文字
    public String entranceDesc;//入口描述
    public String defaultValue; // 默认值
    public int defaultValueType;//默认值类型

    public LiveShowEntranceConfigEntity() {

    }

    /**
     * Reads two ints and three strings in the order writeToParcel writes them; changing one side
     * alone shifts every later read.
     */
    protected LiveShowEntranceConfigEntity(Parcel in) {
        entranceType = in.readInt();
        entranceText = in.readString();
        entranceDesc = in.readString();
        defaultValue = in.readString();
        defaultValueType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entranceType);
        dest.writeString(entranceText);
        dest.writeString(entranceDesc);
        dest.writeString(defaultValue);
        dest.writeInt(defaultValueType);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates instances from a Parcel through the protected constructor and sizes typed arrays for
     * Parcelable lists.
     */
    public static final Creator<LiveShowEntranceConfigEntity> CREATOR = new Creator<LiveShowEntranceConfigEntity>() {
        @Override
        public LiveShowEntranceConfigEntity createFromParcel(Parcel in) {
            return new LiveShowEntranceConfigEntity(in);
        }

        @Override
        public LiveShowEntranceConfigEntity[] newArray(int size) {
            return new LiveShowEntranceConfigEntity[size];
        }
    };
}
