/*
 * Holds an order number and a type and writes them to the map as "p_p_order_id" and "type". Its
 * protected constructor passes two nulls to AbsEvent, and the casts fix which overload is called.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

open class SubmitOrderFrontEvent protected constructor() : AbsEvent<SubmitOrderFrontEvent>(null as String?, null as Context?) {
    private var pPOrderId: String? = null //订单号
    private var type: String? = null

    override fun eventData(data: MutableMap<String, Any?>) {
        data["p_p_order_id"] = pPOrderId
        data["type"] = type
    }

    companion object
}
