/*
 * Carries one achievement activity's progress, ranking, status text and links between Android
 * components as a Parcelable. Every field starts with an empty or zero default, but the nullable
 * ones may still become null after assignment or unparceling. writeToParcel and the Parcel
 * constructor form a pair that writes and reads the fields in one fixed sequence. The CREATOR
 * companion routes unmarshalling through that constructor.
 */
package com.prirofen.akapp.api.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AchievementInfo() : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly. Adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activityName)
        dest.writeString(targetStatus)
        dest.writeString(actId)
        // writeValue records the value's type, so a null Double or Int comes back as null rather
        // than zero.
        dest.writeValue(targetAmount)
        dest.writeValue(currentAmount)
        dest.writeInt(currentRate)
        dest.writeValue(dailyAvgGmv)
        dest.writeValue(useRankType)
        dest.writeString(surplusDaysDesc)
        dest.writeString(rank)
        dest.writeString(desc)
        dest.writeString(tipsText)
        dest.writeString(targetLink)
        dest.writeString(rankLink)
        dest.writeString(payStatus)
        dest.writeString(statusDesc)
        // The Boolean is stored as one byte. true writes 1 and false writes 0, and any non-zero
        // byte reads back as true.
        dest.writeByte((if (isCurrentMonth) 1 else 0).toByte())
        dest.writeString(linkText)
    }

    var activityName: String? = ""
    var targetStatus: String? = ""
    var actId: String? = ""
    var targetAmount: Double? = 0.0
    var currentAmount: Double? = 0.0
    var currentRate = 0

    var dailyAvgGmv: Double? = 0.0
    var useRankType: Int? = 0
    var surplusDaysDesc: String? = ""
    var rank: String? = ""
    var desc: String? = ""
    var tipsText: String? = ""
    var targetLink: String? = ""
    var rankLink: String? = ""
    var payStatus: String? = ""
    var statusDesc: String? = ""
    var isCurrentMonth = false
    var linkText: String? = ""

    constructor(parcel: Parcel) : this() {
        activityName = parcel.readString()
        targetStatus = parcel.readString()
        actId = parcel.readString()
        // as? gives null instead of throwing when the stored value is not a Double.
        targetAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        currentAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        currentRate = parcel.readInt()
        dailyAvgGmv = parcel.readValue(Double::class.java.classLoader) as? Double
        useRankType = parcel.readValue(Int::class.java.classLoader) as? Int
        surplusDaysDesc = parcel.readString()
        rank = parcel.readString()
        desc = parcel.readString()
        tipsText = parcel.readString()
        targetLink = parcel.readString()
        rankLink = parcel.readString()
        payStatus = parcel.readString()
        statusDesc = parcel.readString()
        isCurrentMonth = parcel.readByte() != 0.toByte()
        linkText = parcel.readString()
    }

    /**
     * Android finds the static CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AchievementInfo> {
        override fun createFromParcel(parcel: Parcel): AchievementInfo {
            return AchievementInfo(parcel)
        }

        override fun newArray(size: Int): Array<AchievementInfo?> {
            return arrayOfNulls(size)
        }
    }
}
