/*
 * A live-room product that adds no fields of its own and reuses LiveProductModel's parceling. It
 * also holds a wrapper for a list of such products along with a caption.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveRoomProductEntity extends LiveProductModel {

    /**
     * This CREATOR hides the inherited one, so reading through LiveRoomProductEntity.CREATOR
     * yields the subclass rather than the base model.
     */
    public static final Parcelable.Creator<LiveRoomProductEntity> CREATOR =
            new Parcelable.Creator<LiveRoomProductEntity>() {
                @Override
                public LiveRoomProductEntity createFromParcel(Parcel source) {
                    return new LiveRoomProductEntity(source);
                }

                @Override
                public LiveRoomProductEntity[] newArray(int size) {
                    return new LiveRoomProductEntity[size];
                }
            };

    public LiveRoomProductEntity() {

    }

    protected LiveRoomProductEntity(Parcel in) {
        super(in);
    }

    @Keep
    public static class LiveRoomProductsEntity {
        public ArrayList<LiveRoomProductEntity> list = new ArrayList<>();

        /**
         * 商品房主文案
         */
        public String deliverDesc;

        /**
         * When list is null, a fresh empty list is returned and not stored back, so items added to
         * it are not kept in the wrapper.
         */
        public List<LiveRoomProductEntity> getList() {
            if (list == null) {
                return new ArrayList<>();
            }
            return list;
        }

    }

}
