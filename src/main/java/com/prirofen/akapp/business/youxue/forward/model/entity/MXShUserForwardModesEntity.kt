/*
 * Wraps a nullable list of MXShUserForwardModeEntity tabs in a Parcelable holder class that @Keep
 * keeps out of code shrinking.
 */
package com.prirofen.akapp.business.youxue.forward.model.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class MXShUserForwardModesEntity() : Parcelable {
    /**
     * Stays null until assigned, so every reader has to handle the null case before iterating.
     */
    var forwardModes: ArrayList<MXShUserForwardModeEntity>? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<MXShUserForwardModesEntity> {
        override fun createFromParcel(parcel: Parcel): MXShUserForwardModesEntity {
            return MXShUserForwardModesEntity(parcel)
        }

        override fun newArray(size: Int): Array<MXShUserForwardModesEntity?> {
            return arrayOfNulls(size)
        }
    }
}
