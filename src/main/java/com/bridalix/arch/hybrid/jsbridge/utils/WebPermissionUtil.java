/*
 * Requests runtime permissions with RxPermissions and sends users to the app's system settings
 * page when a permission is missing. The two request methods act only on a live activity, pass 1
 * or 0 to CallbackListener, and on refusal open an AlertDialog built by showSettingDetails.
 * showApplicationSettings offers the same settings shortcut in a ConfirmDialog and is what
 * MatisseUtils uses on permission failures.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.dialog.ConfirmDialog;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class WebPermissionUtil {

    @SuppressLint("CheckResult")
    public static void requestCameraPermission(final FragmentActivity activity, final CallbackListener callbackListener) {
        try {
            // Asks for camera access only; nothing happens, and the listener is not called, when
            // the activity is null, destroyed or finishing.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // 请求拍照权限
                RxPermissions rxPermissions = new RxPermissions(activity);
                // RxPermissions emits true when the permission is granted; the listener hears the
                // result before any settings dialog opens.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {//用户允许授权
                                if (callbackListener != null) {
                                    callbackListener.permissionCallback(1);
                                }
                            } else {
                                //用户拒绝授权执行相应操作
                                if (callbackListener != null) {
                                    callbackListener.permissionCallback(0);
                                }
                                //相机权限缺失，需要去设置中打开
                                showSettingDetails(activity, "相机");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions raised while setting up the request are logged here, and the listener is
            // not called in that case.
            MXLog.e("PermissionUtil", "请求设备存储权限异常：" + e.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public static void requestStoragePermission(final FragmentActivity activity, final CallbackListener callbackListener) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // With several permissions, RxPermissions emits a single value, true only when all
                // three are granted.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {//用户允许授权
                                if (callbackListener != null) {
                                    callbackListener.permissionCallback(1);
                                }
                            } else {
                                //用户拒绝授权执行相应操作
                                if (callbackListener != null) {
                                    callbackListener.permissionCallback(0);
                                }
                                //存储或相机权限缺失，需要去设置中打开
                                if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                    showSettingDetails(activity, "存储");
                                } else {
                                    showSettingDetails(activity, "相机");
                                }
                            }
                        });
            }
        } catch (Exception e) {
            MXLog.e("PermissionUtil", "请求设备存储权限异常!", e);
        }
    }

    public static void showSettingDetails(final Context context, final String permissionName) {
        // When StringUtils.isEmpty holds for permissionName, only the fixed text is used;
        // otherwise a line break and the name are appended, as in the camera request.
        String content = "运行时必要权限,拜托客官打开" + (StringUtils.isEmpty(permissionName) ? "" : ("\n" + permissionName));
        new AlertDialog.Builder(context)
                .setTitle(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    //跳转到系统设置权限页面
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI built from this app's package name makes the settings screen
                    // open on this app's details page.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }).show();
    }


    public static void showApplicationSettings(final Context context, final String permission) {
        // A null context shows nothing; the permission text is inserted between quotes in the
        // message as given.
        if (context != null) {
            ConfirmDialog dialog = new ConfirmDialog(context).setContent("缺少必要权限，请开启\"" + permission + "\"权限");
            dialog.setNegativeButton("取消", v -> dialog.dismiss());
            dialog.setPositiveButton("确定", v -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri packageURI = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(packageURI);
                        context.startActivity(intent);
                    }).show();
        }
    }

    /**
     * Implementations are called once per answered request, before any settings dialog is shown.
     */
    public interface CallbackListener {
        void permissionCallback(int ret);//0：失败   1：成功
    }
}
