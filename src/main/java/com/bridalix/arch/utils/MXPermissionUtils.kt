/*
 * Handles runtime permission prompts: it requests external storage write access through
 * RxPermissions and reports the result to a callback, shows a dialog that sends the user to this
 * app's system settings page, and builds the text explaining why permissions are asked.
 * getPermissionDesc walks a permission list, maps each entry to a sentence containing the app
 * name, and hands each to appendPermissionDesc, which skips a sentence already present. The
 * storage label depends on the Android version.
 */
package com.bridalix.arch.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.logger.core.MXLog
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlin.jvm.JvmStatic

object MXPermissionUtils {


    /**
     * 权限申请回调
     */
    interface PermissionCallback {
        /**
         * 授权成功回调
         */
        fun onPermissionSuccess()

        /**
         * 授权失败回调
         *
         * @param permissionName 权限名称
         */
        fun onPermissionFail(permissionName: String?)
    }


    /**
     * 申请存储权限
     */
    @SuppressLint("CheckResult")
    fun requestWritePermission(activity: FragmentActivity?, callbackListener: PermissionCallback?) {
        try {
            //申请设备存储权限
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                return
            }
            val rxPermission =
                RxPermissions(activity)
            // The subscription is not kept, and the result may arrive after this method returns,
            // once the user answers the system prompt.
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        callbackListener?.onPermissionSuccess()
                    } else {
                        callbackListener?.onPermissionFail(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
        } catch (e: Exception) {
            MXLog.e(
                "PermissionUtils",
                activity!!.componentName.toString() + ",请求设备存储权限异常：", e
            )
        }
    }

    /**
     * 显示用户使用前必须打开相关权限的弹窗，并且实现跳转到权限设置页面的按钮
     *
     * @param context             input params
     * @param permissionNameDesc 权限名称描述
     */
    @JvmStatic
    fun showPermissionDialog(context: Context?, permissionNameDesc: String) {
        if (context == null) {
            return
        }
        // Cancel only closes the dialog; confirm opens the application details settings screen for
        // this app, addressed by a package URI built from the context's package name.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(permissionNameDesc)
            .setNegativeButton("取消", null)
            .setPositiveButton(
                "确定"
            ) { dialog, which ->
                //跳转到应用详情界面
                val localIntent = Intent()
                localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                localIntent.data = uri
                context.startActivity(localIntent)
            }.show()
    }

    @JvmStatic
    fun getStoragePermissionDesc(): String {
        // On Android 11 (R) and above the label is files and media; older versions use storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return "文件和媒体"
        }
        return "存储"
    }

    @JvmStatic
    fun getPermissionTitle(): String {
        // The title is the app name followed by a fixed phrase saying it needs the permissions
        // listed below.
        return DeviceUtils.getAppName() + "提供服务时需要申请以下权限"
    }

    @JvmStatic
    fun getPermissionDesc(permissions: List<String?>?): String {
        // A null or empty list gives an empty string, without even the closing sentence.
        if (CollectionUtil.isEmpty(permissions)) {
            return ""
        }
        val builder = StringBuilder("")
        if (permissions != null) {
            for (permission in permissions) {
                // A null entry gets the generic sentence, the same as an unknown permission.
                if (permission == null) {
                    appendPermissionDesc(builder, "%s需要申请相关权限，以便您可以正常读取相关功能")
                    continue
                }
                when (permission) {
                    Manifest.permission.CAMERA -> {
                        appendPermissionDesc(
                            builder,
                            "%s需要申请摄像头权限，以便您能识别商品、扫码、申请售后、发布素材、修改个人头像、拍摄图片或视频发送给客服功能"
                        )
                    }
                    // Fine and coarse location share one sentence, as do the two storage and the
                    // two calendar permissions, so asking for both adds it only once.
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        appendPermissionDesc(
                            builder,
                            "%s需要申请定位权限，以便您能游学签到、快速填写收货地址功能"
                        )
                    }
                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        appendPermissionDesc(
                            builder,
                            "%s需要申请定位权限，以便您能游学签到、快速填写收货地址功能"
                        )
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        appendPermissionDesc(builder, "%s需要申请存储权限，以便您能存储或转发海报与素材功能")
                    }
                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        appendPermissionDesc(builder, "%s需要申请存储权限，以便您能存储或转发海报与素材功能")
                    }
                    Manifest.permission.READ_MEDIA_IMAGES -> {
                        appendPermissionDesc(
                            builder, "%s需要申请媒体权限，以便您能扫码、申请售后、发布素材、修改个人头像、选择图片或视频发送给客服功能")
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        appendPermissionDesc(builder, "%s需要申请麦克风权限，以便您能读取麦克风功能")
                    }
                    Manifest.permission.WRITE_CALENDAR -> {
                        appendPermissionDesc(builder, "%s需要申请日历权限，以便您能添加档期提醒功能")
                    }
                    Manifest.permission.READ_CALENDAR -> {
                        appendPermissionDesc(builder, "%s需要申请日历权限，以便您能添加档期提醒功能")
                    }
                    else ->                     //未知权限归为申请相关权限
                        appendPermissionDesc(builder, "%s需要申请相关权限，以便您可以正常读取相关功能")
                }
            }
        }
        // Example: CAMERA, ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION give the camera
        // sentence, a 、 separator, the location sentence once, then 。 and the closing note that
        // refusing does not affect other services.
        if (builder.isNotEmpty()) {
            builder.append("。")
        }
        builder.append("拒绝或取消授权不影响使用其他服务")
        return builder.toString()
    }

    private fun appendPermissionDesc(builder: StringBuilder, desc: String) {
        // The duplicate check searches for the fully formatted sentence, so it relies on
        // getAppName returning the same name on each call.
        if (builder.indexOf(String.format(desc, DeviceUtils.getAppName())) >= 0) {
            return
        }
        if (builder.isNotEmpty()) {
            builder.append("、")
        }
        builder.append(String.format(desc, DeviceUtils.getAppName()))
    }

}
