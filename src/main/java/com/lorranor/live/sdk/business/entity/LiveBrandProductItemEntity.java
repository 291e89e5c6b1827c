/*
 * Holds one brand product shown in a live room: its image, name, two price amounts and a type
 * code. It is Parcelable, so it can travel between Android components. The protected constructor
 * reads the fields in the same order writeToParcel writes them, and the two must be changed
 * together.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveBrandProductItemEntity implements Parcelable {
    
    /**
     * 商品图片
     */
    public String url;

    /**
     * 专享价格
     */
    public long price;

    /**
     * 当前门店售价
     */
    public long tagPrice;

    /**
     * 商品名称
     */
    public String productName;

    /**
     * 商品类型，境外: 20
     */
    public int productType;

    /**
     * 是否境外商品
     */
    public boolean isOverSeaProduct() {
        // Only type 20 returns true. Every other value, including the default 0, returns false.
        return productType == 20;
    }

    /**
     * Parcel data carries no field names. A read that is moved, added or dropped here shifts every
     * later value onto the wrong field.
     */
    protected LiveBrandProductItemEntity(Parcel in) {
        url = in.readString();
        price = in.readLong();
        tagPrice = in.readLong();
        productName = in.readString();
        productType = in.readInt();
    }

    /**
     * The framework finds this public static field by name to rebuild instances. newArray only
     * allocates an array and leaves each slot null.
     */
    public static final Creator<LiveBrandProductItemEntity> CREATOR = new Creator<LiveBrandProductItemEntity>() {
        @Override
        public LiveBrandProductItemEntity createFromParcel(Parcel in) {
            return new LiveBrandProductItemEntity(in);
        }

        @Override
        public LiveBrandProductItemEntity[] newArray(int size) {
            return new LiveBrandProductItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field uses the same Parcel method and position as its read in the constructor, for
        // example the two prices as longs in second and third place.
        dest.writeString(url);
        dest.writeLong(price);
        dest.writeLong(tagPrice);
        dest.writeString(productName);
        dest.writeInt(productType);
    }
}
