package com.lorranor.live.sdk.business.entity;

import android.os.Parcel;

import androidx.annotation.Keep;

@Keep
public class LiveOnScreenProductEntity extends LiveProductModel {
    public LiveOnScreenProductEntity() {
        super();
    }

    /**
     * Adds no fields; all Parcel reading is done by LiveProductModel.
     */
    protected LiveOnScreenProductEntity(Parcel in) {
        super(in);
    }
}
