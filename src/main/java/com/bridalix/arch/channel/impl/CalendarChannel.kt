/*
 * Passes the five fields of a calendar event request to CalendarUtils.gpToCalendar and then
 * reports success with true.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.utils.CalendarUtils

class CalendarChannel : IMXChannel {

    fun addEvent(request: MXChannelRequest<CalendarBody>, callback: MXChannelCallback) {
        // Every field may be null and is passed as given; note that location comes before endDate
        // in this argument order.
        CalendarUtils.gpToCalendar(
            request.params.data?.title,
            request.params.data?.notes,
            request.params.data?.startDate,
            request.params.data?.location,
            request.params.data?.endDate
        )
        // Sent once gpToCalendar returns; its outcome is not checked, so true does not confirm
        // that an event was added.
        callback.onSuccess(true)
    }
    @Keep
    data class CalendarBody(
        val title: String?,
        val notes: String?,
        val startDate: String?,
        val location: String?,
        val endDate: String?
    )
}
