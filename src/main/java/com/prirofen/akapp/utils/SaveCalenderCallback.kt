/*
 * Handles a Boolean result as a Function1. True opens the system calendar editor, prefilled with a
 * reminder event, and tracks the subscription. False shows a dialog whose confirm button opens
 * this app's settings page. Begin and end times go through CalendarUtils.timeStamp2Date, so both
 * second and millisecond timestamps work. The callback gets true once the editor returns, whatever
 * its result code.
 */
package com.prirofen.akapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.basic.launch.launchActivityForResult
import com.bridalix.arch.logger.core.MXLog
import java.util.Calendar

internal class SaveCalenderCallback(
    private val remind: String?,
    private val begin: Long?,
    private val end: Long?,
    private val context: Context,
    private val liveId:String?,
    private val fromPage: Int?,
    private val callback: Consumer<Boolean>?
) :
    Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        if (b) {
            val calendar = Calendar.getInstance()
            val intent: Intent = Intent(Intent.ACTION_EDIT)
            intent.type = "vnd.android.cursor.item/event"
            intent.putExtra("title", "【" + remind + "】马上要开始了,快来抢货!")
            if (begin != null) {
                val timeStamp = CalendarUtils.timeStamp2Date(begin)
                // Only year, month, day, hour and minute are set. Calendar months are zero-based,
                // hence the -1, and seconds keep whatever the instance had from getInstance.
                calendar[timeStamp[0].toInt(), timeStamp[1].toInt() - 1, timeStamp[2].toInt(), timeStamp[3].toInt()] =
                    timeStamp[4].toInt()
                intent.putExtra("beginTime", calendar.timeInMillis)
            }
            if (end != null) {
                val timeStamp = CalendarUtils.timeStamp2Date(end)
                calendar[timeStamp[0].toInt(), timeStamp[1].toInt() - 1, timeStamp[2].toInt(), timeStamp[3].toInt()] =
                    timeStamp[4].toInt()
                intent.putExtra("endTime", calendar.timeInMillis)
            }
            intent.putExtra("description", "爱库存")
            intent.putExtra("minutes", 10)
            intent.putExtra("method", 1)
            intent.putExtra("allDay", "allDay")
            // The cast throws if context is not a FragmentActivity.
            val activity = context as FragmentActivity
            activity.launchActivityForResult(intent, null) { result: ActivityResult ->
                MXLog.i("CalendarUtils", "saveCalender,result=" + result.resultCode)
                callback?.accept(true)
            }
            // Tracking runs right after launching, before the user saves or cancels in the editor.
            CalendarUtils.setSubscriptionMark(context,liveId,fromPage)
        } else {
            AlertDialog.Builder(context)
                .setTitle(context.getString(com.prirofen.akapp.R.string.runing_permissions) + "\n" + "日历")
                .setNegativeButton(com.prirofen.akapp.R.string.cancel, null)
                .setPositiveButton(com.prirofen.akapp.R.string.sure) { dialog, which ->
                    val intent = Intent()
                    // Opens this app's detail settings, where the user can grant the calendar
                    // permission named in the dialog title.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    val activity = context as FragmentActivity
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }
                .show()
        }
    }

}
