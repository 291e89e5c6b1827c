package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

/**
 * Protected constructor passing a null name and Context. All fields are private, so only this
 * class can fill them.
 */
open class ViewSearchResultEvent protected constructor() : AbsEvent<ViewSearchResultEvent>(null as String?, null as Context?) {
    private var tabName: String? = null
    private var productStatus: String? = null
    private var clickBrandName: String? = null
    private var rankName: String? = null
    private var rankType: String? = null
    private var activityId: String? = null
    private var keyWord: String? = null
    private var searchType: String? = null
    private var nums: Int? = null
    private var liveNo: String? = null
    private var materialId: String? = null

    /**
     * Writes all eleven keys on every call, including null values.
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
