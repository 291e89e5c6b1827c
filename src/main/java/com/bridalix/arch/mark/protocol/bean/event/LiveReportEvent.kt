/*
 * Report event named report that sends the live number, live name and report id.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class LiveReportEvent protected constructor() :
    AbsEvent<LiveReportEvent>("report", null as MarkPageArgs?) {

    /**
     * AbsEvent.toMap replaces live_no with the AppSettings value after eventData runs.
     */
    private var liveNo: String? = null
    private var liveName: String? = null
    private var reportId: String? = null

    override fun eventData(data: MutableMap<String, Any?>) {
        data["live_no"] = liveNo
        data["live_name"] = liveName
        data["report_id"] = reportId
    }

    companion object {

    }
}
