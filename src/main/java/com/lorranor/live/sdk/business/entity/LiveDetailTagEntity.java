/*
 * Holds one label shown on a live room, made up of a key, main text, sub-title, image and a hot
 * flag. It can be carried across Android components as a Parcelable. The reading constructor and
 * writeToParcel handle the five fields in the same order, and they must be changed together.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveDetailTagEntity implements Parcelable {
    public String tagKey;
    public String tagValue;
    public String tagImageUrl;
    public String subTitle;
    public boolean isHot;

    /**
     * Lets code create a tag and fill its public fields. The protected constructor is reached
     * through CREATOR when unparcelling.
     */
    public LiveDetailTagEntity() {
    }

    /**
     * Reads the four strings first and the flag last, matching writeToParcel.
     */
    protected LiveDetailTagEntity(Parcel in) {
        tagKey = in.readString();
        tagValue = in.readString();
        tagImageUrl = in.readString();
        subTitle = in.readString();
        // The flag is stored as one byte, and any nonzero byte reads as true.
        isHot = in.readByte() != 0;
    }

    public static final Creator<LiveDetailTagEntity> CREATOR = new Creator<LiveDetailTagEntity>() {
        @Override
        public LiveDetailTagEntity createFromParcel(Parcel in) {
            return new LiveDetailTagEntity(in);
        }

        @Override
        public LiveDetailTagEntity[] newArray(int size) {
            return new LiveDetailTagEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagKey);
        dest.writeString(tagValue);
        dest.writeString(tagImageUrl);
        dest.writeString(subTitle);
        dest.writeByte((byte) (isHot ? 1 : 0));
    }
}
