/*
 * Opens system settings screens for channel requests and answers through the callback.
 * setCommonSetting and openGlobalLocationSetting build an Intent and pass it to start. start picks
 * the context to launch from and turns a launch exception into onError. setPush delegates to
 * NotificationUtils instead, and it fails at once without an activity.
 */
package com.bridalix.arch.channel.impl

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.utils.NotificationUtils

/**
 * 系统服务：打开系统设置页
 */
class SystemServiceChannel : IMXChannel {

    /**
     * natSystemServiceSetting*: the overlay page for Floating, else the app's own settings page,
     * where calendar, microphone, location, camera and photo access are granted.
     */
    fun setCommonSetting(request: MXChannelRequest<Any>, callback: MXChannelCallback) {
        val context = request.context
        // The package: URI aims the settings screen at this app's own entry rather than a general
        // list.
        val uri = Uri.parse("package:" + context.packageName)
        // Only the exact name natSystemServiceSettingFloating gets the overlay screen; any other
        // name, null included, falls to the app details page.
        val intent = if (request.params.name == "natSystemServiceSettingFloating") {
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        }
        start(request, intent, callback)
    }

    /** natSystemServiceSettingPush: the app's notification settings. */
    fun setPush(request: MXChannelRequest<Any>, callback: MXChannelCallback) {
        val activity = request.activity
        if (activity == null) {
            callback.onError("no activity")
            return
        }
        NotificationUtils.setNotification(activity)
        // Success is reported once the call returns and says nothing about what the user then
        // changes.
        callback.onSuccess(true)
    }

    /** natSystemServiceGlobalLocationSetting: the system's location switch. */
    fun openGlobalLocationSetting(request: MXChannelRequest<Any>, callback: MXChannelCallback) {
        start(request, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), callback)
    }

    private fun start(request: MXChannelRequest<Any>, intent: Intent, callback: MXChannelCallback) {
        // The new-task flag is added only on the fallback to the plain context, because Android
        // requires it when starting an activity from outside an activity.
        val context = request.activity ?: request.context.also { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        try {
            context.startActivity(intent)
            callback.onSuccess(true)
        } catch (e: Exception) {
            callback.onError(e)
        }
    }
}
