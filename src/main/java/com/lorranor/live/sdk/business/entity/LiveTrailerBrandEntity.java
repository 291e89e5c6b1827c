/*
 * Describes one brand in the preview list, with its activity, time range, prices, counts and
 * products, and parcels all of it. The product list is written as a typed list and read back with
 * LiveRoomProductEntity.CREATOR, so each product goes through LiveProductModel's own parceling.
 * The constructor and writeToParcel must keep the same field order.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 预告品牌列表 品牌实体
 */

@Keep
public class LiveTrailerBrandEntity implements Parcelable {

    public String brandLogo;//品牌logo
    public String brandName;//品牌名称
    public String activityName;//活动预告信息
    /**
     * Products rebuilt from a Parcel carry only the fields LiveProductModel writes;
     * skuCurrentPriceInfo, for one, comes back null.
     */
    public ArrayList<LiveRoomProductEntity> productList; //商品列表
    public long beginTime;//活动开始时间
    public long endTime;//活动结束时间
    public int lowPrice;//最低价
    public int productCount;
    public int activityProductCount;
    public String activityId;
    public String mshopActivityId;
    /**
     * isForecast is a String, not a boolean, and is parceled with writeString.
     */
    public String isForecast;
    public String liveNo;
    public int thresholdAmount;
    public int amount;
    public int activityStatus;

    public LiveTrailerBrandEntity() {
    }


    protected LiveTrailerBrandEntity(Parcel in) {
        brandLogo = in.readString();
        brandName = in.readString();
        activityName = in.readString();
        // createTypedArrayList returns null when a null list was written, so productList may be
        // null after unparceling.
        productList = in.createTypedArrayList(LiveRoomProductEntity.CREATOR);
        beginTime = in.readLong();
        endTime = in.readLong();
        lowPrice = in.readInt();
        productCount = in.readInt();
        activityProductCount = in.readInt();
        activityId = in.readString();
        mshopActivityId = in.readString();
        isForecast = in.readString();
        liveNo = in.readString();
        thresholdAmount = in.readInt();
        amount = in.readInt();
        activityStatus = in.readInt();
    }

    /**
     * Writes the strings, the product list, the two times and the remaining ints in the exact
     * order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandLogo);
        dest.writeString(brandName);
        dest.writeString(activityName);
        dest.writeTypedList(productList);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(lowPrice);
        dest.writeInt(productCount);
        dest.writeInt(activityProductCount);
        dest.writeString(activityId);
        dest.writeString(mshopActivityId);
        dest.writeString(isForecast);
        dest.writeString(liveNo);
        dest.writeInt(thresholdAmount);
        dest.writeInt(amount);
        dest.writeInt(activityStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveTrailerBrandEntity> CREATOR = new Creator<LiveTrailerBrandEntity>() {
        @Override
        public LiveTrailerBrandEntity createFromParcel(Parcel in) {
            return new LiveTrailerBrandEntity(in);
        }

        @Override
        public LiveTrailerBrandEntity[] newArray(int size) {
            return new LiveTrailerBrandEntity[size];
        }
    };
}
