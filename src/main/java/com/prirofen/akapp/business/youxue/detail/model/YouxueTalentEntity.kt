/*
 * Parcelable member record of id, avatar and nickname, so it can be passed through Intents and
 * Bundles. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.prirofen.akapp.business.youxue.detail.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class YouxueTalentEntity() : Parcelable {

    var memberId: String? = null
    var avator: String? = null
    var nick: String? = null

    /**
     * Fields are read in exactly the order writeToParcel writes them. Reordering either side would
     * shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        memberId = parcel.readString()
        avator = parcel.readString()
        nick = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(avator)
        parcel.writeString(nick)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this type, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<YouxueTalentEntity> {
        override fun createFromParcel(parcel: Parcel): YouxueTalentEntity {
            return YouxueTalentEntity(parcel)
        }

        override fun newArray(size: Int): Array<YouxueTalentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
