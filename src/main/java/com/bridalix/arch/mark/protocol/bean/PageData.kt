/*
 * Builds a page-view event named "pageView" from page args. The args are taken from a Context, a
 * Fragment, or passed in directly. eventData adds the optional page details under snake_case keys,
 * but only for values that are non-null and not blank, so a missing detail adds no key at all.
 */
package com.bridalix.arch.mark.protocol.bean

import android.content.Context
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent
import com.bridalix.arch.mark.protocol.bean.event.getPageArgs

open class PageData(
        info: MarkPageArgs?
) : AbsEvent<PageData>("pageView", info) {

    /**
     * Page args come from the getPageArgs extension imported from the event package.
     */
    constructor(context: Context) : this(context.getPageArgs())

    constructor(fragment: Fragment) : this(fragment.getPageArgs())

    var activityId: String? = null

    var pageTitle: String? = null

    private var marketId: String? = null

    private var liveStatus: String? = null

    private var liveNo: String? = null

    private var productId: String? = null

    private var brandId: String? = null

    private var materialId: String? = null

    private var couponId: String? = null

    private var shareId: String? = null

    private var liveName: String? = null

    private var liveType: String? = null

    /**
     * Adds the page fields to the given map, replacing any value already stored under the same
     * key.
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        // The check isBlank() == false holds only for a non-null, non-blank value. Null yields
        // null and "  " yields true, so both are skipped, while activityId "A1" adds activity_id =
        // A1.
        if (activityId?.isBlank() == false) data["activity_id"] = activityId
        if (pageTitle?.isBlank() == false) data["page_title"] = pageTitle
        if (marketId?.isBlank() == false) data["market_id"] = marketId
        if (liveStatus?.isBlank() == false) data["live_status"] = liveStatus
        if (liveNo?.isBlank() == false) data["live_no"] = liveNo
        if (productId?.isBlank() == false) data["product_id"] = productId
        if (brandId?.isBlank() == false) data["brand_id"] = brandId
        if (materialId?.isBlank() == false) data["material_id"] = materialId
        if (couponId?.isBlank() == false) data["coupon_id"] = couponId
        if (shareId?.isBlank() == false) data["share_id"] = shareId
        if (liveName?.isBlank() == false) data["live_name"] = liveName
        if (liveType?.isBlank() == false) data["live_type"] = liveType
    }

    companion object
}
