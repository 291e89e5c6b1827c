/*
 * Holds one category entry with a name, a selected flag and an int type, and writes itself to an
 * Android Parcel so it can be passed in one.
 */
package com.prirofen.akapp.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchForwardType implements Parcelable {
    private String name;//分类名称
    private boolean choose; //是否选中
    private int type;//分类类型

    public BatchForwardType(){
    }

    public BatchForwardType(String name, boolean choose, int type) {
        this.name = name;
        this.choose = choose;
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: name, then choose, then type. Changing one
     * order without the other misreads every later value.
     */
    protected BatchForwardType(Parcel in) {
        name = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for choose.
        choose = in.readByte() != 0;
        type = in.readInt();
    }

    public static final Creator<BatchForwardType> CREATOR = new Creator<BatchForwardType>() {
        @Override
        public BatchForwardType createFromParcel(Parcel in) {
            return new BatchForwardType(in);
        }

        @Override
        public BatchForwardType[] newArray(int size) {
            return new BatchForwardType[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (choose ? 1 : 0));
        dest.writeInt(type);
    }
}
