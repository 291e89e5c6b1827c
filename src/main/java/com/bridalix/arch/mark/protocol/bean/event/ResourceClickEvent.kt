/*
 * Builds a "resource_click" tracking event from page arguments, which are either passed in
 * directly or looked up for a Context. Callers fill the public var properties after construction.
 * eventData then copies every property, public or private, into the supplied map under its
 * snake_case key, forty-six keys in all. Nothing is validated here, and unset properties are
 * written as null.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class ResourceClickEvent(arg: MarkPageArgs?) : AbsEvent<ResourceClickEvent>("resource_click", arg) {

    /**
     * Delegates to the primary constructor with the page arguments that Context.getPageArgs
     * obtains from the page service for this context.
     */
    constructor(context: Context) : this(context.getPageArgs());

    companion object {

    }

    /**
     * The public var properties are the ones callers can set; each stays null until assigned and
     * is sent as null if left unset.
     */
    var activityId: String? = null

    var activityName: String? = null

    private val adcode: String? = null

    var btnName: String? = null

    var clickActivityId: String? = null

    private val clickBrandId: String? = null

    private val clickCouponsId: String? = null

    var clickLiveNo: String? = null

    private val clickLiveStatus: String? = null

    private val clickMarketId: String? = null

    private val clickMaterialId: String? = null

    private val clickProductId: String? = null

    var desc: String? = null

    var domain: String? = null

    private val filterText: String? = null

    private val keyWord: String? = null

    private val liveName: String? = null

    var liveNo: String? = null

    private val liveProductStatus: String? = null
    private val liveStatus: String? = null

    private val liveType: String? = null

    private val marketId: String? = null

    private val marketName: String? = null

    private val materialId: String? = null

    private val materialName: String? = null

    private val materialType: String? = null

    var module: String? = null

    var productId: String? = null

    private val productName: String? = null

    private val rankName: String? = null

    private val rankType: String? = null

    /**
     * The rank properties are Int? rather than String, so their map values are integers or null.
     */
    private val relativeRank: Int? = null

    private val resourceActivityRank: Int? = null

    var resourceContent: String? = null

    var resourceId: String? = null

    var resourceName: String? = null

    private val resourceProductRank: Int? = null

    /**
     * resourceRank is the only rank property that callers can set, and it is written to
     * "resource_rank".
     */
    var resourceRank: Int? = null

    var resourceType: String? = null

    var resourceUrl: String? = null

    private val searchRequestId: String? = null

    private val showPageRank: Int? = null

    var tabName: String? = null

    private val taskId: String? = null

    private val taskName: String? = null

    private val uuid: String? = null

    /**
     * Each assignment overwrites any value data already held under that key. Key names are the
     * property names in snake_case. For example, tabName = "home" results in data["tab_name"] =
     * "home".
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        data["activity_id"] = activityId
        data["market_id"] = marketId
        data["market_name"] = marketName
        data["live_status"] = liveStatus
        data["live_no"] = liveNo
        data["resource_id"] = resourceId
        data["resource_name"] = resourceName
        data["resource_type"] = resourceType
        data["resource_url"] = resourceUrl
        data["tab_name"] = tabName
        data["click_activity_id"] = clickActivityId
        data["click_product_id"] = clickProductId
        data["click_market_id"] = clickMarketId
        data["click_live_status"] = clickLiveStatus
        data["click_live_no"] = clickLiveNo
        data["click_coupons_id"] = clickCouponsId
        data["rank_name"] = rankName
        data["rank_type"] = rankType
        data["filter_text"] = filterText
        data["uuid"] = uuid
        // resource_rank keeps the Int type, so a value of 3 is stored as the number 3, not the
        // string "3".
        data["resource_rank"] = resourceRank
        data["resource_activity_rank"] = resourceActivityRank
        data["resource_product_rank"] = resourceProductRank
        data["btn_name"] = btnName
        data["desc"] = desc
        data["click_material_id"] = clickMaterialId
        data["show_page_rank"] = showPageRank
        data["click_brand_id"] = clickBrandId
        data["product_id"] = productId
        data["search_request_id"] = searchRequestId
        // The key here is "keyword", not the "key_word" that the snake_case pattern of the other
        // properties would suggest.
        data["keyword"] = keyWord
        data["live_name"] = liveName
        data["live_type"] = liveType
        data["activity_name"] = activityName
        data["product_name"] = productName
        data["material_id"] = materialId
        data["material_name"] = materialName
        data["material_type"] = materialType
        data["live_product_status"] = liveProductStatus
        data["task_id"] = taskId
        data["task_name"] = taskName
        data["relative_rank"] = relativeRank
        data["resource_content"] = resourceContent
        data["domain"] = domain
        data["module"] = module
        data["adcode"] = adcode
    }
}
