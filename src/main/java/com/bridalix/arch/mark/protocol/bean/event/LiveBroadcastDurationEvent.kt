/*
 * Live-viewing duration event, named live_duration, that reports enter, leave and duration times
 * together with the live ids.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class LiveBroadcastDurationEvent protected constructor() :
    AbsEvent<LiveBroadcastDurationEvent>("live_duration", null as MarkPageArgs?) {
    private var durationId: String? = null
    /**
     * The times are plain strings passed through as they are; nothing here computes one from
     * another, so duration_time does not follow from enter_time and leave_time.
     */
    private var enterTime: String? = null
    private var durationTime: String? = null
    private var leaveTime: String? = null

    private var liveNo: String? = null
    private var liveName: String? = null

    override fun eventData(data: MutableMap<String, Any?>) {

        data["duration_id"] = durationId
        data["enter_time"] = enterTime
        data["duration_time"] = durationTime
        data["leave_time"] = leaveTime
        data["live_no"] = liveNo
        data["live_name"] = liveName

    }

    companion object {


    }
}
