/*
 * Message-send event named msg_send that reports the live ids, the message id, and whether sending
 * succeeded, with a reason.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class LiveSendEvent protected constructor() :
    AbsEvent<LiveSendEvent>("msg_send", null as MarkPageArgs?) {

    private var liveNo: String? = null
    private var liveName: String? = null
    private var desc: String? = null
    private var messageId: String? = null
    /**
     * Nullable, so is_success is null rather than false when the outcome was never set.
     */
    private var isSuccess: Boolean? = null
    private var reason: String?=null

    override fun eventData(data: MutableMap<String, Any?>) {
        data["live_no"] = liveNo
        data["live_name"] = liveName
        data["desc"] = desc
        data["message_id"] = messageId
        data["is_success"] = isSuccess
        data["reason"] = reason
    }

    companion object {

    }
}
