/*
 * Describes one attachment file and parcels its four fields in a fixed order; the fileType code
 * decides whether it counts as a PDF or an image. The nested wrapper holds a list of attachments
 * and never hands out null for it.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 直播附件
 */

@Keep
public class LiveSchoolAttachEntity implements Parcelable {

    public String fileName; // 文件名称
    public int fileType; // 文件类型: 10=pdf,20=图片
    public String url; // 文件地址
    public long size; // 文件大小

    public LiveSchoolAttachEntity() {}

    /**
     * Must read in the same order writeToParcel writes: name, type, url, then size.
     */
    protected LiveSchoolAttachEntity(Parcel in) {
        fileName = in.readString();
        fileType = in.readInt();
        url = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeInt(fileType);
        dest.writeString(url);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveSchoolAttachEntity> CREATOR = new Creator<LiveSchoolAttachEntity>() {
        @Override
        public LiveSchoolAttachEntity createFromParcel(Parcel in) {
            return new LiveSchoolAttachEntity(in);
        }

        @Override
        public LiveSchoolAttachEntity[] newArray(int size) {
            return new LiveSchoolAttachEntity[size];
        }
    };

    /**
     * Any code other than 10 or 20 makes both this check and _isImageFile false.
     */
    public boolean _isPdfFile() {
        return fileType == 10;
    }

    public boolean _isImageFile() {
        return fileType == 20;
    }

    @Keep
    public static class LiveSchoolAttachListEntity {
        public ArrayList<LiveSchoolAttachEntity> fileList;

        /**
         * A null fileList gives a new empty list that is not stored back, so items added to it are
         * not kept.
         */
        public ArrayList<LiveSchoolAttachEntity> getFileList() {
            return fileList == null ? new ArrayList<>() : fileList;
        }
    }
}
