/*
 * Asks at runtime for a group of Android permissions and reports the outcome to a listener as an
 * int. Each public method only picks its permission set and forwards it to request.
 */
package com.bridalix.arch.channel.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 跨端(Flutter 等)权限申请：结果 1 为已授权，0 为未授权。
 */
object FlutterPermissionUtil {

    interface PermissionCallbackListener {
        fun permissionCallback(i: Int)
    }

    fun requestCameraPermission(activity: Activity, listener: PermissionCallbackListener) =
        request(activity, listener, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun requestWritePermission(activity: Activity, listener: PermissionCallbackListener) =
        request(activity, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun requestAudioPermission(activity: Activity, listener: PermissionCallbackListener) =
        request(activity, listener, Manifest.permission.RECORD_AUDIO)

    fun requestLocationPermission(activity: Activity, listener: PermissionCallbackListener) =
        request(activity, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @SuppressLint("CheckResult")
    private fun request(activity: Activity, listener: PermissionCallbackListener, vararg permissions: String) {
        // RxPermissions needs a FragmentActivity, so any other activity reports 0 at once without
        // showing a prompt.
        if (activity !is FragmentActivity) {
            listener.permissionCallback(0)
            return
        }
        // RxPermissions folds the set into one boolean that is true only when every permission is
        // granted, so camera allowed but storage denied yields 0.
        RxPermissions(activity).request(*permissions)
            .subscribe { granted -> listener.permissionCallback(if (granted) 1 else 0) }
    }
}
