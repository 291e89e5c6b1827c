/*
 * Parcelable brand entry for a letter-indexed brand list: id, logo, name, a pinyin form, the index
 * letters and a select flag. A Parcel stores values by position, not name, so writeToParcel and
 * the Parcel constructor must handle fields in the same order, and CREATOR rebuilds instances
 * through that constructor. @Keep stops code shrinking from removing or renaming the class, which
 * the CREATOR lookup and any reflection-based mapping depend on.
 */
package com.prirofen.akapp.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 首字母索引+品牌名称
 */
@Keep
public class SearchBrandBean implements Parcelable{
    private String brandId;//品牌id
    private String brandLogo;//品牌logo
    private String brandName;//品牌名称
    private String brandNamePinYin;//品牌拼音
    private String letters;//品牌拼音首字母
    /**
     * Starts false for instances made by the no-arg constructor; the Parcel constructor overwrites
     * it with the transmitted value.
     */
    private boolean select =false;

    public SearchBrandBean() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. A new field has to be
     * added at the same position in both methods, or every later value is read into the wrong
     * field.
     */
    protected SearchBrandBean(Parcel in) {
        brandId = in.readString();
        brandLogo = in.readString();
        brandName = in.readString();
        brandNamePinYin = in.readString();
        letters = in.readString();
        // Reads the byte written last by writeToParcel: 1 means true, 0 means false, and any other
        // non-zero byte also counts as true.
        select = in.readByte() != 0;
    }


    public static final Creator<SearchBrandBean> CREATOR = new Creator<SearchBrandBean>() {
        @Override
        public SearchBrandBean createFromParcel(Parcel in) {
            return new SearchBrandBean(in);
        }

        @Override
        public SearchBrandBean[] newArray(int size) {
            return new SearchBrandBean[size];
        }
    };

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandNamePinYin() {
        return brandNamePinYin;
    }

    public void setBrandNamePinYin(String brandNamePinYin) {
        this.brandNamePinYin = brandNamePinYin;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(brandLogo);
        dest.writeString(brandName);
        dest.writeString(brandNamePinYin);
        dest.writeString(letters);
        // The flag goes out last as a single byte, 1 or 0, matching the final read in the Parcel
        // constructor.
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
