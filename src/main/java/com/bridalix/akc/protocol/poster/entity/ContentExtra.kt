/*
 * Copies tracking fields from an optional ChannelContentExtra into properties that implement
 * IContentExtra, each given a snake-case Gson key. Every property is set once, at construction,
 * from the matching field of the extra, or to null when no extra is passed. Later changes to the
 * source object do not reach this copy.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bridalix.arch.channel.protocol.entity.ChannelContentExtra
import com.bridalix.arch.channel.protocol.entity.IContentExtra

@Keep
class ContentExtra(extra: ChannelContentExtra? = null) : IContentExtra {

    @SerializedName("page_name")
    override var pageName: String? = extra?.pageName

    /**
     * Falls back to materialNo when materialId is null: with materialId null and materialNo "M1",
     * this holds "M1".
     */
    @SerializedName("material_id")
    override var materialId: String? = extra?.materialId ?: extra?.materialNo

    @SerializedName("activity_name")
    override var activityName: String? = extra?.activityName

    @SerializedName("activity_id")
    override var activityId: String? = extra?.activityId

    @SerializedName("market_name")
    override var marketName: String? = extra?.marketName

    @SerializedName("market_id")
    override var marketId: String? = extra?.marketId

    @SerializedName("pre_page_name")
    override var prePageName: String? = extra?.prePageName

    @SerializedName("soul_message_id")
    override var soulMessageId: String? = extra?.soulMessageId

    @SerializedName("material_message_id")
    override var materialMessageId: String? = extra?.materialMessageId

    @SerializedName("product_id")
    override var productId: String? = extra?.productId

    @SerializedName("live_status")
    override var liveStatus: String? = extra?.liveStatus

    @SerializedName("live_no")
    override var liveNo: String? = extra?.liveNo

    @SerializedName("carrier_type")
    override var carrierType: String? = extra?.carrierType

    /**
     * Not part of IContentExtra and never read from the extra, so it stays null until set; Gson
     * writes the dotted key exactly as given.
     */
    @SerializedName("share.tab.activityTagName")
    var shareTabActivityTagName: String? = null
}
