/*
 * Holds one forward-mode tab and lets it travel in a Parcel. The tab has a numeric type, a default
 * flag, a name, a description and a "new" flag. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them, and both booleans go across as single bytes.
 */
package com.prirofen.akapp.business.youxue.forward.model.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class MXShUserForwardModeEntity() : Parcelable {
    /**
     * With the no-argument constructor, the type starts at 1 until it is assigned.
     */
    var type = 1
    var isDefault = false
    var tabName: String? = null
    var tabDesc: String? = null
    var tabNewFlag = false

    /**
     * Reads an int, a byte, two strings and a byte. If either side is reordered, every later field
     * reads the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        isDefault = parcel.readByte() != 0.toByte()
        tabName = parcel.readString()
        tabDesc = parcel.readString()
        tabNewFlag = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeString(tabName)
        parcel.writeString(tabDesc)
        parcel.writeByte(if (tabNewFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MXShUserForwardModeEntity> {
        override fun createFromParcel(parcel: Parcel): MXShUserForwardModeEntity {
            return MXShUserForwardModeEntity(parcel)
        }

        override fun newArray(size: Int): Array<MXShUserForwardModeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
