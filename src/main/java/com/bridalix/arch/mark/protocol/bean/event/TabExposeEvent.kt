/*
 * Describes a tab being shown, under the event name "tab_expose", built either from MarkPageArgs
 * or from a Fragment. Callers set tabName, nums and rank, and eventData writes all eight fields
 * into the map, null ones included.
 */
package com.bridalix.arch.mark.protocol.bean.event

import androidx.fragment.app.Fragment

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class TabExposeEvent : AbsEvent<TabExposeEvent> {
    private var tabId: String? = null
    private var liveStatus: String? = null
    private var liveNo: String? = null
    private var activityId: String? = null
    private var marketId: String? = null

    var tabName: String? = null
    var nums: Int? = null
    var rank: Int? = null

    constructor(arg: MarkPageArgs?) : super("tab_expose", arg)

    /**
     * Takes a Fragment where the sibling events take a Context; fragment.getPageArgs() feeds the
     * same super call.
     */
    constructor(fragment: Fragment) : this(fragment.getPageArgs())

    override fun eventData(data: MutableMap<String, Any?>) {
        data["activity_id"] = activityId
        data["market_id"] = marketId
        data["live_status"] = liveStatus
        data["live_no"] = liveNo
        data["tab_id"] = tabId
        data["tab_name"] = tabName
        data["rank"] = rank
        data["nums"] = nums
    }

    companion object
}
