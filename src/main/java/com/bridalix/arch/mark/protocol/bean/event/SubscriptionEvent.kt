/*
 * Records a subscription action under the event name "subscription". Callers build it from
 * MarkPageArgs or a Context and set type and activityId. eventData then copies all seven fields
 * into the map, nulls included, and overwrites any entries with the same keys.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class SubscriptionEvent : AbsEvent<SubscriptionEvent> {
    var type: String? = null
    private var tabName: String? = null
    private var liveStatus: String? = null
    private var liveNo: String? = null
    var activityId: String? = null
    private var isSuccess: Boolean? = null
    private var reason: String? = null
    constructor(arg: MarkPageArgs?) : super("subscription", arg)

    constructor(context: Context) : this(context.getPageArgs())

    override fun eventData(data: MutableMap<String, Any?>) {
        data["type"] = type
        data["tab_name"] = tabName
        data["live_status"] = liveStatus
        data["live_no"] = liveNo
        data["activity_id"] = activityId
        data["is_success"] = isSuccess
        data["reason"] = reason
    }

    companion object
}
