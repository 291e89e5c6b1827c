/*
 * Converts timestamps to date fields, adds brand events to the calendar and reports subscriptions
 * through Mark. addEvent tracks only when CalendarReminderUtils reports the event added, and
 * tracking maps fromPage to a page label first.
 */
package com.prirofen.akapp.utils

import android.annotation.SuppressLint
import android.content.Context
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.SubscriptionEvent
import java.text.SimpleDateFormat
import java.util.Date

internal object CalendarUtils {
    @SuppressLint("SimpleDateFormat")
    fun timeStamp2Date(time: Long): Array<String> {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        var timeStamps: Array<String>
        // Values ending in 000 are read as milliseconds and others as seconds, so 1700000123
        // becomes 1700000123000 ms before being formatted into year, month, day, hour, minute and
        // second strings.
        if(time.toString().endsWith("000")){
            val sd = sdf.format(Date(time))
            timeStamps = sd.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            val sd = sdf.format(Date(time * 1000L))
            timeStamps = sd.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        return timeStamps
    }
    /**
     * Adds the brand's event with its reminder to the calendar and, once added, tracks the
     * subscription for the activity.
     */
    fun addEvent(context: Context, brandName: String?, startTime: Long, endTime: Long, activityId: String?, fromPage: Int?): Boolean {
        val added = CalendarReminderUtils.addCalendarEvent(context, brandName, "", startTime, endTime)
        if (added) setSubscriptionMark(context, activityId, fromPage)
        return added
    }

    fun setSubscriptionMark(context: Context, liveId: String?, fromPage: Int?)
    {
        // Tracking errors are only printed and are never thrown to the caller.
        try{
            val event = SubscriptionEvent(context)
            event.type = "活动"
            event.pageName = getPageName(fromPage)
            event.activityId = liveId
            Mark.get().track(context, event);
        }catch (e : Exception)
        {
            e.printStackTrace()
        }
    }

    private fun getPageName(fromPage: Int?): String {
        // Codes 0, 1, 2, 4 and 5 have labels; 3, null or any other value gives an empty label.
        return when(fromPage)
        {
            0-> "首页"
            1->"活动详情"
            2->"搜索"
            4->"购物车"
            5->"以图搜图"
            else->""
        }
    }
}
