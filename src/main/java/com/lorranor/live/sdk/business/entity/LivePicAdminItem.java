/*
 * Admin currently in the room, made Parcelable so it can be passed between components. Three
 * strings and the role int go through a Parcel in a fixed order.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 正在直播间的管理员：role 10 创建者，20 主播，30 管理员
 */
@Keep
public class LivePicAdminItem implements Parcelable {
    public String userCode;
    public String avatar;
    public String remark;
    public int role;

    public LivePicAdminItem() {
    }

    /**
     * Reads in the write order: three strings, then the role int. Changing one side without the
     * other misreads every field after the change.
     */
    protected LivePicAdminItem(Parcel in) {
        userCode = in.readString();
        avatar = in.readString();
        remark = in.readString();
        role = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Creator<LivePicAdminItem> CREATOR = new Creator<LivePicAdminItem>() {
        @Override
        public LivePicAdminItem createFromParcel(Parcel in) {
            return new LivePicAdminItem(in);
        }

        @Override
        public LivePicAdminItem[] newArray(int size) {
            return new LivePicAdminItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCode);
        dest.writeString(avatar);
        dest.writeString(remark);
        dest.writeInt(role);
    }
}
