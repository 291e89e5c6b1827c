/*
 * Register event whose eventData writes type, url, title, is_success and reason into the map.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

/**
 * The casts make the two null arguments select the AbsEvent constructor that takes a String? and a
 * Context?. Because the constructor is protected, only subclasses can create instances.
 */
open class RegisterEvent protected constructor() : AbsEvent<RegisterEvent>(null as String?, null as Context?) {

    companion object {

    }

    private val isSuccess: Boolean? = null

    private val reason: String? = null

    private val title: String? = null

    private val type: String? = null

    private val url: String? = null

    override fun eventData(data: MutableMap<String, Any?>) {
        data["type"] = type
        data["url"] = url
        data["title"] = title
        data["is_success"] = isSuccess
        data["reason"] = reason
    }
}
