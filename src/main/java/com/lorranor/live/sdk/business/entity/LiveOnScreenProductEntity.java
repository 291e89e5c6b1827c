/*
 * Parcelable subtype of LiveProductModel with no fields of its own. All state is read by
 * LiveProductModel's Parcel constructor. Its own CREATOR makes unparceling produce this subtype.
 */
package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveOnScreenProductEntity extends LiveProductModel {
    public LiveOnScreenProductEntity() {
        super();
    }

    /**
     * Passes the Parcel straight to the parent constructor, which reads every field.
     */
    protected LiveOnScreenProductEntity(Parcel in) {
        super(in);
    }

    /**
     * Declared here so that a Parcel written from this class is rebuilt as this class, not as the
     * parent type.
     */
    public static final Parcelable.Creator<LiveOnScreenProductEntity> CREATOR =
            new Parcelable.Creator<LiveOnScreenProductEntity>() {
                @Override
                public LiveOnScreenProductEntity createFromParcel(Parcel in) {
                    return new LiveOnScreenProductEntity(in);
                }

                @Override
                public LiveOnScreenProductEntity[] newArray(int size) {
                    return new LiveOnScreenProductEntity[size];
                }
            };
}
