/*
 * Builds a "resource_expose" tracking event from page arguments that are passed in or looked up
 * for a Context or a Fragment. Callers set the public properties directly or chain the fluent
 * setters at the end of the class, each of which assigns one property and returns the same
 * instance. eventData then writes all forty-three properties into the map under snake_case keys,
 * including those that are null.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class ResourceExposeEvent(arg: MarkPageArgs?) :
    AbsEvent<ResourceExposeEvent>(
        "resource_expose",
        arg
    ) {
    /**
     * Both secondary constructors delegate to the primary one with the page arguments the page
     * service returns for the given Context or Fragment.
     */
    constructor(context: Context) : this(context.getPageArgs());

    constructor(fragment: Fragment) : this(fragment.getPageArgs())
    companion object {
    }

    var activityId: String? = null

    private val adcode: String? = null

    private var btnName: String? = null

    private val clickActivityId: String? = null

    private val clickCouponsId: String? = null

    private val clickLiveNo: String? = null

    private val clickLiveStatus: String? = null

    private val clickMarketId: String? = null

    private val clickMaterialId: String? = null

    private val clickProductId: String? = null

    private val clickTrademarkId: String? = null

    private val desc: String? = null

    var domain: String? = null

    private val filterText: String? = null

    /**
     * hasSensitiveWords is the only Boolean property here and is written under
     * "has_sensitive_words".
     */
    private val hasSensitiveWords: Boolean? = null

    private val keyWord: String? = null

    private val liveName: String? = null

    private val liveNo: String? = null

    private val liveProductStatus: String? = null

    private val liveStatus: String? = null

    private val liveType: String? = null

    private val marketId: String? = null

    private val marketName: String? = null

    var materialId: String? = null

    private val materialName: String? = null

    private val materialType: String? = null

    var module: String? = null

    var productId: String? = null

    private val rankName: String? = null

    private val rankType: String? = null

    private val relativeRank: Int? = null

    var resourceContent: String? = null

    var resourceId: String? = null

    var resourceName: String? = null

    /**
     * resourceRank is an Int?, so "resource_rank" carries a number or null rather than text.
     */
    var resourceRank: Int? = null

    var resourceType: String? = null

    var resourceUrl: String? = null

    private val searchRequestId: String? = null

    private val showPageRank: Int? = null

    private val tabName: String? = null

    private val taskId: String? = null

    private val taskName: String? = null

    private val uuid: String? = null

    /**
     * Each assignment replaces whatever data already held under that key. keyWord is sent as
     * "keyword" and clickTrademarkId as "click_trademark_id". For example, calling
     * resourceType("banner") before eventData gives data["resource_type"] = "banner".
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        data["activity_id"] = activityId
        data["market_id"] = marketId
        data["market_name"] = marketName
        data["live_status"] = liveStatus
        data["live_no"] = liveNo
        data["tab_name"] = tabName
        data["resource_id"] = resourceId
        data["resource_name"] = resourceName
        data["resource_content"] = resourceContent
        data["resource_type"] = resourceType
        data["resource_url"] = resourceUrl
        data["resource_rank"] = resourceRank
        data["rank_name"] = rankName
        data["rank_type"] = rankType
        data["filter_text"] = filterText
        data["uuid"] = uuid
        data["click_trademark_id"] = clickTrademarkId
        data["click_activity_id"] = clickActivityId
        data["click_product_id"] = clickProductId
        data["click_market_id"]= clickMarketId
        data["click_live_status"] = clickLiveStatus
        data["click_live_no"] = clickLiveNo
        data["click_coupons_id"] = clickCouponsId
        data["btn_name"] = btnName
        data["desc"] = desc
        data["click_material_id"] = clickMaterialId
        data["show_page_rank"] = showPageRank
        data["has_sensitive_words"] = hasSensitiveWords
        data["product_id"] = productId
        data["search_request_id"] = searchRequestId
        data["keyword"] = keyWord
        data["material_id"] = materialId
        data["material_name"] = materialName
        data["material_type"] = materialType
        data["live_name"] = liveName
        data["live_type"] = liveType
        data["live_product_status"] = liveProductStatus
        data["task_id"] = taskId
        data["task_name"] = taskName
        data["relative_rank"] = relativeRank
        data["domain"] = domain
        data["module"] = module
        data["adcode"] = adcode
    }

    /**
     * This fluent setter returns this so calls can chain, as in
     * ResourceExposeEvent(fragment).resourceName("a").resourceType("b"). Its return type is
     * ResourceExposeEvent, so on a subclass the chain continues as the base type.
     */
    fun resourceName(resourceName: String?): ResourceExposeEvent {
        this.resourceName = resourceName
        return this
    }

    fun resourceType(resourceType: String?): ResourceExposeEvent {
        this.resourceType = resourceType
        return this
    }

    /**
     * Null is accepted and clears the value, which eventData then writes as null.
     */
    fun resourceUrl(resourceUrl: String?): ResourceExposeEvent {
        this.resourceUrl = resourceUrl
        return this
    }

    /**
     * This is the only way to set btnName from outside, since the property itself is private. Like
     * the other setters, it accepts null and returns the same event.
     */
    fun btnName(btnName: String?): ResourceExposeEvent {
        this.btnName = btnName
        return this
    }
}
