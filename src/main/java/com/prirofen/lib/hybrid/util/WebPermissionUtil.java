/*
 * Asks at runtime for camera, storage or both through RxPermissions, and tells a CallbackListener
 * 1 when every requested permission is granted and 0 otherwise. On refusal it also shows a dialog
 * naming the missing permission, and its confirm button opens this app's system settings page. A
 * request is skipped when the activity is null, destroyed or finishing, and exceptions thrown
 * while starting it are logged rather than passed on.
 */
package com.prirofen.lib.hybrid.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.LoggerUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class WebPermissionUtil {

    /**
     * Receives 1 for granted and 0 for refused; the callers in this package act only on 1.
     */
    public interface CallbackListener {
        void onResult(int type);
    }

    @SuppressLint("CheckResult")
    public static void requestCameraAndStorage(FragmentActivity activity,
                                               CallbackListener callback) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // request emits one combined boolean, which is true only when both permissions are
                // granted.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if (callback != null) {
                                    callback.onResult(1);
                                }
                            } else {
                                // The callback runs before the dialog, so callers can clean up
                                // even if the user ignores the dialog.
                                if (callback != null) {
                                    callback.onResult(0);
                                }
                                //弹框
                                if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                    showPermissionDialog(activity, "存储");
                                } else {
                                    showPermissionDialog(activity, "相机");
                                }
                            }
                        });
            }
        } catch (Exception e) {
            LoggerUtil.e("PermissionUtil", "请求设备存储和摄像头权限异常！", e);
        }
    }

    @SuppressLint("CheckResult")
    public static void requestCamera(FragmentActivity activity,
                                     CallbackListener callback) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // Same flow as requestCameraAndStorage, limited to CAMERA, so the dialog always
                // names the camera.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                if (callback != null) {
                                    callback.onResult(1);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(0);
                                }
                                showPermissionDialog(activity, "相机");
                            }
                        });
            }
        } catch (Exception e) {
            LoggerUtil.e("PermissionUtil", "请求设备存储权限异常!", e);
        }
    }

    @SuppressLint("CheckResult")
    public static void requestStorage(FragmentActivity activity,
                                      CallbackListener callback) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // Same flow limited to WRITE_EXTERNAL_STORAGE, so the dialog always names storage.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if (callback != null) {
                                    callback.onResult(1);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(0);
                                }
                                showPermissionDialog(activity, "存储");
                            }
                        });
            }
        } catch (Exception e) {
            LoggerUtil.e("PermissionUtil", "请求设备存储权限异常!", e);
        }
    }


    /**
     * 提示用户打开权限的提示框
     */
    public static void showPermissionDialog(Context context, String permissionName) {
        // 创建Ddialog，
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The permission name goes on its own line after the fixed title, and an empty name leaves
        // just the title.
        builder.setTitle("运行时必要权限,拜托客官打开" + (StringUtils.isEmpty(permissionName) ? "" : "\n" + permissionName));
        // The negative button has no listener, so it only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", (dialog, which) -> {
            // 跳转到应用设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI with this app's name opens the app's own details page in system
            // settings.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        });
        builder.show();
    }
}
