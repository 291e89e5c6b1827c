/*
 * Describes a "poster_expose" tracking event built from page arguments, which are either passed in
 * directly or looked up for a Fragment. Callers set the public properties, and eventData copies
 * every field into the supplied map under a snake_case key.
 */
package com.bridalix.arch.mark.protocol.bean.event

import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class PosterExposeEvent(arg: MarkPageArgs?) :
    AbsEvent<PosterExposeEvent>(
        "poster_expose",
        arg
    ) {
    /**
     * Delegates to the primary constructor with the arguments that Fragment.getPageArgs obtains
     * from the page service.
     */
    constructor(fragment: Fragment) : this(fragment.getPageArgs());
    companion object {
    }

    private val activityId: String? = null

    var exposeContent: String? = null

    private val clickActivityId: String? = null

    private val clickCouponsId: String? = null

    private val clickLiveNo: String? = null

    private val clickLiveStatus: String? = null

    private val clickProductId: String? = null

    private val liveNo: String? = null

    private val liveStatus: String? = null

    private val marketId: String? = null

    var tabName: String? = null

    var type: String? = null

    var clickMarketId: String? = null

    var clickTagId: String? = null

    /**
     * Every key is written even when its property is null, so the map ends up holding at least
     * these fourteen keys, with null values for anything left unset.
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        data["tab_name"] = tabName
        data["activity_id"] = activityId
        data["market_id"] = marketId
        data["live_status"] = liveStatus
        data["live_no"] = liveNo
        data["type"] = type
        data["click_activity_id"] = clickActivityId
        data["click_product_id"] = clickProductId
        data["click_market_id"] = clickMarketId
        data["click_live_status"] = clickLiveStatus
        data["click_live_no"] = clickLiveNo
        data["click_coupons_id"] = clickCouponsId
        data["click_tag_id"] = clickTagId
        data["expose_content"] = exposeContent
    }
}
