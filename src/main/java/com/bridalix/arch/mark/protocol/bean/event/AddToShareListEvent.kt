/*
 * Favorite-add event, sent as favorite_add, that writes its ten fields under snake_case keys;
 * unset fields still appear as keys with null values.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * No page args are passed, so page names come only from pageName() calls.
 */
open class AddToShareListEvent protected constructor() :
    AbsEvent<AddToShareListEvent>("favorite_add", null as MarkPageArgs?) {

    private var userCategory: String? = null
    private var shopId: String? = null
    private var brandId: String? = null
    private var activityId: String? = null
    private var productId: String? = null
    private var marketId: String? = null
    private var materialId: String? = null
    private var liveNo: String? = null
    private var type: String? = null
    private var clickProductId: String? = null

    override fun eventData(data: MutableMap<String, Any?>) {
        data["user_category"] = userCategory
        data["shop_id"] = shopId
        data["brand_id"] = brandId
        data["activity_id"] = activityId
        data["product_id"] = productId
        data["market_id"] = marketId
        data["material_id"] = materialId
        // Replaced in toMap by the last live number from AppSettings.
        data["live_no"] = liveNo
        data["type"] = type
        data["click_product_id"] = clickProductId
    }

    companion object {
    }


}
