/*
 * Opens the system calendar's event editor, prefilled from whichever fields are non-empty, and
 * launches it from the current activity.
 */
package com.bridalix.arch.utils

import android.content.Intent
import android.text.TextUtils
import com.bridalix.arch.basic.MXApp

object CalendarUtils {

    fun gpToCalendar(title: String?, notes: String?, startDate: String?, location: String?, endDate: String?) {
        val calendarEvent = Intent(Intent.ACTION_EDIT)
        calendarEvent.setType("vnd.android.cursor.item/event")
        if (!TextUtils.isEmpty(title)) {
            calendarEvent.putExtra("title", title)
        }
        if (!TextUtils.isEmpty(notes)) {
            calendarEvent.putExtra("description", notes)
        }
        if (!TextUtils.isEmpty(startDate)) {
            // startDate is read as seconds and scaled to milliseconds, so "60" becomes 60000. A
            // non-numeric string throws NumberFormatException. endDate below follows the same
            // rule.
            calendarEvent.putExtra("beginTime", startDate!!.toLong() * 1000)
        }
        if (!TextUtils.isEmpty(endDate)) {
            calendarEvent.putExtra("endTime", endDate!!.toLong() * 1000)
        }
        if (!TextUtils.isEmpty(location)) {
            calendarEvent.putExtra("eventLocation", location)
        }
        calendarEvent.putExtra("minutes", 10)
        calendarEvent.putExtra("method", 1)
        calendarEvent.putExtra("allDay", "allDay")
        calendarEvent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If there is no current activity, the intent is silently not started.
        val activity = MXApp.getCurrentActivity()
        activity?.startActivity(calendarEvent)
    }
}
