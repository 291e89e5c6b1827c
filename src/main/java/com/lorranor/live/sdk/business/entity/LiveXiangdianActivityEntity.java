/*
 * Holds the id, name and brand data of one activity attached to a live session, and parcels it as
 * five strings. Its CREATOR is what LiveTrailerDetailEntity uses to rebuild its activityList, so
 * the read order here must stay in step with writeToParcel.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveXiangdianActivityEntity implements Parcelable {
    public String activityId;
    public String activityName;
    public String brandId;
    public String brandName;
    public String brandLogo;

    /**
     * The public no-argument constructor leaves every field null, for code that fills the fields
     * directly.
     */
    public LiveXiangdianActivityEntity() {
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them. Any null string is read
     * back as null.
     */
    protected LiveXiangdianActivityEntity(Parcel in) {
        activityId = in.readString();
        activityName = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        brandLogo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(activityName);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(brandLogo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveXiangdianActivityEntity> CREATOR = new Creator<LiveXiangdianActivityEntity>() {
        @Override
        public LiveXiangdianActivityEntity createFromParcel(Parcel in) {
            return new LiveXiangdianActivityEntity(in);
        }

        @Override
        public LiveXiangdianActivityEntity[] newArray(int size) {
            return new LiveXiangdianActivityEntity[size];
        }
    };
}
