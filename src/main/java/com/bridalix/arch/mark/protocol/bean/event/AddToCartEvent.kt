/*
 * Cart-add event, sent as cart_add, whose eventData writes each of its eight fields under a
 * snake_case key, null values included.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * Built with no page args, so page_name starts null and previous_page_name is empty until
 * pageName() is called; the protected constructor limits creation to this class and its
 * subclasses.
 */
open class AddToCartEvent protected constructor() : AbsEvent<AddToCartEvent>("cart_add", null as MarkPageArgs?) {

    private var activityId: String? = null
    private var marketId: String? = null
    private var liveStatus: String? = null
    private var liveNo:String? = null
    private var clickProductId: String? = null
    private var clickSkuId: String? = null
    private var cartLineNo: String? = null
    private var addCartAmount: Int? = null

    override fun eventData(data: MutableMap<String, Any?>) {
        data["activity_id"] = activityId
        data["market_id"] = marketId
        data["live_status"] = liveStatus
        // toMap writes live_no again afterwards, so the final map holds the AppSettings value
        // instead.
        data["live_no"] = liveNo
        data["click_product_id"] = clickProductId
        data["click_sku_id"] = clickSkuId
        data["cart_line_no"] = cartLineNo
        data["add_cart_amount"] = addCartAmount
    }

    companion object {
    }


}
