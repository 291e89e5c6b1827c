/*
 * Describes one filter or sort option in a filter bar: its label, its type, its selection and sort
 * state, and an optional list of FilterItemInfo choices. It implements Parcelable so it can cross
 * Android component boundaries. writeToParcel writes the fields and the Parcel constructor reads
 * them back in the same order.
 */
package com.prirofen.akapp.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FilterConditionInfo implements Parcelable {
    private String text; //显示的文字

    private int type; //类型 ，01 里面是 combo 集合，02：显示排序，03：显示文字不执行事件

    private boolean choose; //选中改变UI

    private int currentStatu; //当前状态 0:默认ｎ　1：向上，２：向下

    private String key;

    private int ascSortFlag; //升序排序标记  0:默认  1:升序 10:降序

    private int clickSortFlag; //点击排序标记  0:默认  1:升序 2:降序

    /**
     * Starts true on a newly built object. The Parcel constructor replaces it with the parceled
     * value.
     */
    private boolean isFirst = true; //是否第一次

    private List<FilterItemInfo> sortComboList; //筛选的 combo 集合


    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getCurrentStatu() {
        return currentStatu;
    }

    public void setCurrentStatu(int currentStatu) {
        this.currentStatu = currentStatu;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FilterItemInfo> getSortComboList() {
        return sortComboList;
    }

    public void setSortComboList(List<FilterItemInfo> sortComboList) {
        this.sortComboList = sortComboList;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getAscSortFlag() {
        return ascSortFlag;
    }

    public void setAscSortFlag(int ascSortFlag) {
        this.ascSortFlag = ascSortFlag;
    }

    public int getClickSortFlag() {
        return clickSortFlag;
    }

    public void setClickSortFlag(int clickSortFlag) {
        this.clickSortFlag = clickSortFlag;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, because a Parcel holds no
     * field names. A new field must go at the same position in both. Each boolean is written as
     * one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeInt(this.type);
        parcel.writeByte(this.choose ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.currentStatu);
        parcel.writeString(this.key);
        parcel.writeInt(this.ascSortFlag);
        parcel.writeInt(this.clickSortFlag);
        parcel.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        // A null list is written as a marker and read back as null, so a missing combo list
        // survives the round trip.
        parcel.writeTypedList(this.sortComboList);
    }

    protected FilterConditionInfo(Parcel in) {
        this.text = in.readString();
        this.type = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.choose = in.readByte() != 0;
        this.currentStatu = in.readInt();
        this.key = in.readString();
        this.ascSortFlag = in.readInt();
        this.clickSortFlag = in.readInt();
        this.isFirst = in.readByte() != 0;
        this.sortComboList = in.createTypedArrayList(FilterItemInfo.CREATOR);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. newArray only allocates the
     * array, so every slot starts null.
     */
    public static final Creator<FilterConditionInfo> CREATOR = new Creator<FilterConditionInfo>() {
        @Override
        public FilterConditionInfo createFromParcel(Parcel in) {
            return new FilterConditionInfo(in);
        }

        @Override
        public FilterConditionInfo[] newArray(int size) {
            return new FilterConditionInfo[size];
        }
    };

    /**
     * Leaves every field at its Java default except isFirst, which starts true.
     */
    public FilterConditionInfo() {
    }
}
