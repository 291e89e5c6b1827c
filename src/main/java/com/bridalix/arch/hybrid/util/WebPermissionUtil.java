/*
 * Asks for the camera permission through RxPermissions and reports the answer later, from the
 * subscribe lambda, as 1 for granted or 0 for denied. On denial it also shows a dialog whose
 * confirm button opens the system settings page for this app.
 */
package com.bridalix.arch.hybrid.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.logger.core.MXLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class WebPermissionUtil {
    @SuppressLint("CheckResult")
    public static void requestCameraPermission(final FragmentActivity activity, final CallbackListener listener) {
        try {
            // A destroyed or finishing activity gets no request, and the listener is never called
            // in that case.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            new RxPermissions(activity)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (listener != null) {
                                listener.permissionCallback(1);
                            }
                        } else {
                            if (listener != null) {
                                listener.permissionCallback(0);
                            }
                            showSettingDetails(activity, "相机");
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing to the request reach this
            // catch. They are logged, and the listener is not told.
            MXLog.e("PermissionUtil", "请求设备存储权限异常!", e);
        }
    }

    /**
     * The title adds the permission name on its own line only when one is given. The confirm
     * button opens the app details screen, addressed by a package: URI built from the context's
     * package name.
     */
    public static void showSettingDetails(final Context context, final String permissionName) {
        new AlertDialog.Builder(context)
                .setTitle("运行时必要权限,拜托客官打开" + (TextUtils.isEmpty(permissionName) ? "" : "\n" + permissionName))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                })
                .show();
    }

    public interface CallbackListener {
        //type
        //1.获取权限
        //0.权限被拒绝
        void permissionCallback(int type);
    }
}
