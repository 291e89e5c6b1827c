/*
 * Gathers eleven public, nullable fields that describe a viewed search result. When eventData is
 * called, each one is copied into the map under its snake_case key, so unset fields appear as null
 * entries.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

/**
 * Protected constructor passing a null name and Context. The fields are public, so the code that
 * builds the event fills them.
 */
open class ViewSearchResultEvent protected constructor() : AbsEvent<ViewSearchResultEvent>(null as String?, null as Context?) {
    /**
     * Plain vars with no checks, so whatever a caller assigns is passed through unchanged.
     */
    var tabName: String? = null
    var productStatus: String? = null
    var clickBrandName: String? = null
    var rankName: String? = null
    var rankType: String? = null
    var activityId: String? = null
    var keyWord: String? = null
    var searchType: String? = null
    var nums: Int? = null
    var liveNo: String? = null
    var materialId: String? = null

    /**
     * Each key is its field name in snake_case, written in declaration order.
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        data["tab_name"] = tabName
        data["product_status"] = productStatus
        data["click_brand_name"] = clickBrandName
        data["rank_name"] = rankName
        data["rank_type"] = rankType
        data["activity_id"] = activityId
        data["key_word"] = keyWord
        data["search_type"] = searchType
        data["nums"] = nums
        data["live_no"] = liveNo
        data["material_id"] = materialId
    }

    companion object
}
