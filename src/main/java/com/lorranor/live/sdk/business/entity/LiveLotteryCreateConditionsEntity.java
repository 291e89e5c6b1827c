/*
 * Parcelable container for the task and exclusion conditions picked when starting a lottery. Each
 * list is written and read through its element type's CREATOR, and both sides must use the same
 * order.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 发起抽奖时选择的条件
 */
@Keep
public class LiveLotteryCreateConditionsEntity implements Parcelable {
    //任务条件
    public ArrayList<LiveLotteryCreateTaskEntity> taskList = new ArrayList<>();
    //排除条件，奖池淘汰条件
    public ArrayList<LiveLotteryCreateExcludeEntity> rewardExcludeList = new ArrayList<>();

    public LiveLotteryCreateConditionsEntity() {
    }

    /**
     * Reads must follow the write order: tasks first, then exclusions. A null list written by
     * writeTypedList comes back as null, so the field may end up null even though the no-arg
     * constructor starts it empty.
     */
    protected LiveLotteryCreateConditionsEntity(Parcel in) {
        this.taskList = in.createTypedArrayList(LiveLotteryCreateTaskEntity.CREATOR);
        this.rewardExcludeList = in.createTypedArrayList(LiveLotteryCreateExcludeEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.taskList);
        dest.writeTypedList(this.rewardExcludeList);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    public static final Creator<LiveLotteryCreateConditionsEntity> CREATOR = new Creator<LiveLotteryCreateConditionsEntity>() {
        @Override
        public LiveLotteryCreateConditionsEntity createFromParcel(Parcel source) {
            return new LiveLotteryCreateConditionsEntity(source);
        }

        @Override
        public LiveLotteryCreateConditionsEntity[] newArray(int size) {
            return new LiveLotteryCreateConditionsEntity[size];
        }
    };
}
