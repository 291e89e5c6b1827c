/*
 * Makes text, key and choose travel through a Parcel: writeToParcel writes them, and the Parcel
 * constructor, called by CREATOR, reads them back in the same order.
 */
package com.prirofen.akapp.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One option of a product filter: its text, its key and whether it is chosen. */
public class FilterItemInfo implements Parcelable {

    private String text;
    private String key;
    private boolean choose;

    public FilterItemInfo() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, two strings then one byte; reordering
     * either side shifts every later field.
     */
    protected FilterItemInfo(Parcel in) {
        text = in.readString();
        key = in.readString();
        // choose travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        choose = in.readByte() != 0;
    }

    /**
     * The platform looks this field up by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<FilterItemInfo> CREATOR = new Creator<FilterItemInfo>() {
        @Override
        public FilterItemInfo createFromParcel(Parcel in) {
            return new FilterItemInfo(in);
        }

        @Override
        public FilterItemInfo[] newArray(int size) {
            return new FilterItemInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(key);
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 tells the platform the parcel holds no file descriptors.
        return 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
