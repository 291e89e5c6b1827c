/*
 * Pairs one trailer detail entity with one brand entity so both can travel together through a
 * Parcel, for example as the "data" extra that LiveBrandActivity reads. writeToParcel writes the
 * detail and then the brand, and the Parcel constructor reads them back in that same order, so the
 * two methods must change together.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

@Keep
public class LiveTrailerDetailItem implements Parcelable {
    /** 当前预告 */
    public LiveTrailerDetailEntity detailEntity;
    /** 当前品牌 */
    public LiveTrailerBrandEntity brandListItemEntity;

    /**
     * Each entity's own class loader lets readParcelable rebuild the nested object, and a field
     * written as null is read back as null.
     */
    protected LiveTrailerDetailItem(Parcel in) {
        detailEntity = in.readParcelable(LiveTrailerDetailEntity.class.getClassLoader());
        brandListItemEntity = in.readParcelable(LiveTrailerBrandEntity.class.getClassLoader());
    }

    /**
     * Leaves both fields null, so callers must fill them before handing the item on.
     */
    public LiveTrailerDetailItem() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(detailEntity, flags);
        dest.writeParcelable(brandListItemEntity, flags);
    }

    public static final Creator<LiveTrailerDetailItem> CREATOR =
            new Creator<LiveTrailerDetailItem>() {
                @Override
                public LiveTrailerDetailItem createFromParcel(Parcel in) {
                    return new LiveTrailerDetailItem(in);
                }

                @Override
                public LiveTrailerDetailItem[] newArray(int size) {
                    return new LiveTrailerDetailItem[size];
                }
            };
}
