/*
 * Parcelable product record whose setters for code, image URL, name and activity id store "" in
 * place of null. Parceling carries only marketingPrice, tagPrice, countStock and isUpScreen, in
 * that same order in both directions.
 */
package com.prirofen.akapp.live.entity

import android.os.Parcel
import android.os.Parcelable

class ProductEntity() : Parcelable {

    var marketingPrice: String? = ""
    var tagPrice: String? = ""
    var countStock: Int = 0
    var isUpScreen: Boolean = false

    var productCode: String? = ""
        set(value) {
            field = value ?: ""
        }

    var ossUrl: String? = ""
        set(value) {
            field = value ?: ""
        }

    var productName: String? = ""
        set(value) {
            field = value ?: ""
        }

    var activityId: String? = ""
        set(value) {
            field = value ?: ""
        }

    /**
     * After unparceling, productCode, ossUrl, productName and activityId keep their "" defaults.
     */
    constructor(parcel: Parcel) : this() {
        marketingPrice = parcel.readString()
        tagPrice = parcel.readString()
        countStock = parcel.readInt()
        // The Boolean travels as one byte: 1 for true and 0 for false; on reading, any non-zero
        // byte counts as true.
        isUpScreen = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(marketingPrice)
        parcel.writeString(tagPrice)
        parcel.writeInt(countStock)
        parcel.writeByte(if (isUpScreen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductEntity> {
        override fun createFromParcel(parcel: Parcel): ProductEntity {
            return ProductEntity(parcel)
        }

        override fun newArray(size: Int): Array<ProductEntity?> {
            return arrayOfNulls(size)
        }
    }
}
