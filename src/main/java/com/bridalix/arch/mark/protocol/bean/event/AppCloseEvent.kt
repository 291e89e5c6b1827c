/*
 * App-close event named end that reports a single duration value.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class AppCloseEvent : AbsEvent<AppCloseEvent>("end", null as MarkPageArgs?) {

    /**
     * Starts at 0, so duration_time is 0 rather than null when never set.
     */
    private var durationTime: Long = 0

    override fun eventData(data: MutableMap<String, Any?>) {
        data["duration_time"] = durationTime
    }

    companion object {

    }

}
