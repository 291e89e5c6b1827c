/*
 * Mutable, Parcelable bundle of live-session data used to build a forward image. Most nullable
 * properties have setters that store a default in place of null, so after any assignment their
 * getters return "", 0 or false. Parceling covers only playTime, liveStatus, forwardType, tags,
 * fromType and logo, written and read in that same order.
 */
package com.prirofen.akapp.live.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.prirofen.akapp.entity.ForwardEntity
import com.lorranor.live.sdk.business.entity.SchoolLivePosterInfoEntity

class ForwardParams() : Parcelable {

    var forwardEntity: ForwardEntity? = null
    var productList: List<ProductEntity>? = null
    var schoolLivePosterInfo: SchoolLivePosterInfoEntity? = null

    /**
     * Assigning null stores "". For example, liveId = null reads back as "".
     */
    var liveId: String? = ""
        set(value) {
            field = value ?: ""
        }

    var coverUrl: String? = ""
        set(value) {
            field = value ?: ""
        }


    var welfareType: Int? = 0
        set(value) {
            field = value ?: 0
        }

    /**
     * Unlike the properties around it, this has no null-replacing setter, so it can hold null.
     */
    var liveType: Int? = 0

    var rewardId: String? = ""
        set(value) {
            field = value ?: ""
        }

    var taskType: String? = ""
        set(value) {
            field = value ?: ""
        }
    var lbcTitle: String? = ""
        set(value) {
            field = value ?: ""
        }
    var lowPrice: Int? = 0
        set(value) {
            field = value ?: 0
        }

    var productCount: Int? = 0
        set(value) {
            field = value ?: 0
        }

    var viewersNumber: Long? = 0L
        set(value) {
            field = value ?: 0
        }

    var isOverSea: Boolean? = false
        set(value) {
            field = value ?: false
        }

    var brandName: String? = ""
        set(value) {
            field = value ?: ""
        }

    var brandLogo: String? = ""
        set(value) {
            field = value ?: ""
        }

    /**
     * Defaults to 10. liveStatusText maps 10 to the preview label, 20 to the live label, and every
     * other value, such as 30 or 0, to the replay label.
     */
    var liveStatus: Int = 10
    val liveStatusText: String
        get() = when (liveStatus) {
            10 ->  "直播预告"
            20 -> "直播中"
            else -> "直播回放"
        }
    /**
     * LiveForwardDialog.createBitmap overwrites this with the selected tab index.
     */
    var forwardType = 1
    var playTime: Long = 0
    var tags: List<String>? = null
    var fromType = 1
    /**
     * Holds a decoded logo for tab 0 and null for the other tab.
     */
    var logo: Bitmap? = null

    constructor(parcel: Parcel) : this() {

        // Reads must follow the exact order of writeToParcel; a mismatch would shift every later
        // field.
        playTime = parcel.readLong()
        liveStatus = parcel.readInt()
        forwardType = parcel.readInt()
        tags = parcel.createStringArrayList()
        fromType = parcel.readInt()
        logo = parcel.readParcelable(Bitmap::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(playTime)
        parcel.writeInt(liveStatus)
        parcel.writeInt(forwardType)
        parcel.writeStringList(tags)
        parcel.writeInt(fromType)
        // May be null; writeParcelable writes a null marker, and readParcelable turns it back into
        // null.
        parcel.writeParcelable(logo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForwardParams> {
        override fun createFromParcel(parcel: Parcel): ForwardParams {
            return ForwardParams(parcel)
        }

        override fun newArray(size: Int): Array<ForwardParams?> {
            return arrayOfNulls(size)
        }
    }


}
