/*
 * Parcelable record for one lottery task, made of three strings. They are written and read in the
 * order key, value, desc.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

//任务
@Keep
public class LiveLotteryCreateTaskEntity implements Parcelable {
    public String taskValue;
    public String taskKey;
    public String taskDesc;//描述

    public LiveLotteryCreateTaskEntity() {
    }

    /**
     * All three fields are strings, so a wrong read order would not fail. It would silently put
     * values in the wrong fields, so this order must match writeToParcel.
     */
    protected LiveLotteryCreateTaskEntity(Parcel in) {
        this.taskKey = in.readString();
        this.taskValue = in.readString();
        this.taskDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskKey);
        dest.writeString(this.taskValue);
        dest.writeString(this.taskDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveLotteryCreateTaskEntity> CREATOR = new Creator<LiveLotteryCreateTaskEntity>() {
        @Override
        public LiveLotteryCreateTaskEntity createFromParcel(Parcel source) {
            return new LiveLotteryCreateTaskEntity(source);
        }

        @Override
        public LiveLotteryCreateTaskEntity[] newArray(int size) {
            return new LiveLotteryCreateTaskEntity[size];
        }
    };
}
