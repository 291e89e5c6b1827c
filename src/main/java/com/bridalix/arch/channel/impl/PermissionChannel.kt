/*
 * Answers permission and location-service queries for callers of the channel, reporting through
 * the callback. The camera, storage, microphone and location requests hand the activity to
 * FlutterPermissionUtil and translate its integer result, where 1 means granted. The notification
 * query checks the current state and replies at once. When notifications are off, it also shows a
 * dialog that leads to the settings page. Every method except the location-service check needs
 * request.activity, and when that is null it returns without calling the callback.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onNotSupported
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.channel.utils.FlutterPermissionUtil
import com.bridalix.arch.channel.utils.LocationUtils
import com.bridalix.arch.utils.NotificationUtils

class PermissionChannel : IMXChannel {

    companion object {}

    fun requestPermissionsCameraOrAlbum(
        request: MXChannelRequest<Any>,
        callback: MXChannelCallback
    ) {
        request.activity?.let { activity ->
            FlutterPermissionUtil.requestCameraPermission(
                activity,
                object : FlutterPermissionUtil.PermissionCallbackListener {
                    override fun permissionCallback(i: Int) {
                        // Only 1 counts as granted; any other value, e.g. 0 or -1, reports false.
                        if (i == 1) {
                            callback.onSuccess(true)
                        } else {
                            callback.onSuccess(false)
                        }
                    }
                })
        }
    }

    fun requestPermissionsStorage(request: MXChannelRequest<Any>, callback: MXChannelCallback) {
        request.activity?.let { activity ->
            FlutterPermissionUtil.requestWritePermission(
                activity,
                object : FlutterPermissionUtil.PermissionCallbackListener {
                    override fun permissionCallback(i: Int) {
                        if (i == 1) {
                            callback.onSuccess(true)
                        } else {
                            callback.onSuccess(false)
                        }
                    }
                })
        }
    }

    fun requestPermissionsMicrophone(request: MXChannelRequest<Any>, callback: MXChannelCallback) {
        request.activity?.let { activity ->
            FlutterPermissionUtil.requestAudioPermission(
                activity,
                object : FlutterPermissionUtil.PermissionCallbackListener {
                    override fun permissionCallback(i: Int) {
                        if (i == 1) {
                            callback.onSuccess(true)
                        } else {
                            callback.onSuccess(false)
                        }
                    }
                })
        }
    }

    fun natAppPermissionsLocation(request: MXChannelRequest<Any>, callback: MXChannelCallback) {
        request.activity?.let { activity ->
            FlutterPermissionUtil.requestLocationPermission(
                activity,
                object : FlutterPermissionUtil.PermissionCallbackListener {
                    override fun permissionCallback(i: Int) {
                        if (i == 1) {
                            // Unlike the other requests, this one reports 1 or 0 instead of true
                            // or false, with the same rule that only 1 means granted.
                            callback.onSuccess(1)
                        } else {
                            callback.onSuccess(0)
                        }
                    }
                })
        }
    }

    fun natSystemServiceGlobalLocationEnabled(
        request: MXChannelRequest<Any>,
        callback: MXChannelCallback
    ) {
        // Needs no activity, so it answers even when request.activity is null, passing on whatever
        // isLocationProviderEnabled returns.
        val gpsStatus = LocationUtils.isLocationProviderEnabled()
        callback.onSuccess(gpsStatus)
    }

    fun natPermissions(request: MXChannelRequest<PermissionType>, callback: MXChannelCallback) {
        // Any null along request, params or data leaves type null, which falls to the
        // onNotSupported branch when an activity exists.
        val type = request?.params?.data?.type
        request.activity?.let { activity ->
            if ("notification" == type) {
                // 权限结果
                val isNotification = NotificationUtils.isNotificationEnabled(activity)
                // The result is a map with the single key granted, e.g. {granted=false}, rather
                // than a bare boolean.
                val resultMap = mutableMapOf<String, Boolean>()
                if (isNotification) {
                    resultMap["granted"] = true
                    callback.onSuccess(resultMap)
                } else {
                    resultMap["granted"] = false
                    // The reply is sent before the dialog appears, so it reflects the state at
                    // query time, not the user's later choice in settings.
                    callback.onSuccess(resultMap)
                    // 引导用户到设置中去进行设置
                    AlertDialog.Builder(activity)
                        .setTitle("权限设置")
                        .setMessage("请到设置页面开启APP通知权限")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去授权") { _, _ ->
                            NotificationUtils.setNotification(activity)
                        }.show()
                }
            } else {
                // Types other than notification, including null, are rejected here.
                callback.onNotSupported()
            }
        }
    }

    @Keep
    data class PermissionType(
        var type: String?
    )
}
