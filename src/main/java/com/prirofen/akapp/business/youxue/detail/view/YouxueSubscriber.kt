/*
 * Adds a calendar reminder for a study tour after requesting calendar permissions. subscribe only
 * unpacks the detail entity into addReminder. If both permissions are granted, the event is
 * written, success is stored in YXPref under a per-tour key, and the result goes to the optional
 * callback. Otherwise a dialog offers the app's settings page, and the callback gets false right
 * away.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXPref
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity
import com.prirofen.akapp.utils.CalendarReminderUtils
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.tbruyelle.rxpermissions2.RxPermissions

class YouxueSubscriber(private val activity: FragmentActivity) {

    /**
     * With JvmOverloads, Java callers can leave out the callback.
     */
    @JvmOverloads
    fun subscribe(youxueDetail: YouxueDetailEntity, callback: ValueCallback<Boolean>? = null) {
        addReminder(
            youxueDetail.studytourId, youxueDetail.studytourTitle, youxueDetail.studytourDesc,
            youxueDetail.startTime, youxueDetail.endTime, callback
        )
    }

    /**
     * 申请日历权限后添加日历提醒，未授权时弹窗引导去应用设置页
     */
    @JvmOverloads
    fun addReminder(
        studytourId: String?, studytourTitle: String?, studytourDesc: String?,
        startTime: Long, endTime: Long, callback: ValueCallback<Boolean>? = null
    ) {
        // With several permissions, RxPermissions' request emits one Boolean that is true only if
        // every one was granted.
        RxPermissions(activity)
            .request(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
            .subscribe(object : ValueObserver<Boolean>() {

                override fun onResult(statusGranted: Boolean?) {
                    // A null result counts as denied.
                    if (statusGranted != null && statusGranted) {
                        // The title is a string resource formatted with the tour title, and the
                        // description is a link carrying the tour id.
                        val subscribeSuccess = CalendarReminderUtils.addCalendarEvent(
                            activity,
                            activity.getString(R.string.yx_calender_title, studytourTitle),
                            "https://h5.shop.example/pages/guideDownApp.html?locationUrl=shopapp://shop.example/youxue_detail?studytourId=${studytourId}",
                            startTime, endTime
                        )
                        if (subscribeSuccess) {
                            // Written only on success; a null id produces the key
                            // "YOUXUE_SUBSCRIBED:null".
                            YXPref.get().putBooleanValue("YOUXUE_SUBSCRIBED:$studytourId", true)
                        }
                        callback?.onResult(subscribeSuccess)
                    } else {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(
                            activity.getString(com.prirofen.akapp.R.string.runing_permissions) + "\n" +
                                    activity.getString(com.prirofen.akapp.R.string.yx_calender_per)
                        )
                        builder.setNegativeButton(R.string.cancel, null)
                        // Opens this app's details page through a package URI; any exception from
                        // startActivity is swallowed and the dialog closes as usual.
                        builder.setPositiveButton(R.string.sure) { dialog, which ->
                            try {
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts(
                                    "package",
                                    activity.packageName, null
                                )
                                intent.data = uri
                                activity.startActivity(intent)
                            } catch (ignored: Exception) {
                            }
                        }
                        builder.show()
                        // Reported before the user answers the dialog, so granting permission in
                        // settings later does not add the reminder by itself.
                        callback?.onResult(false)
                    }
                }
            })
    }
}
