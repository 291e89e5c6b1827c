/*
 * Reports whether the app may draw windows over other apps.
 */
package com.bridalix.android.library.kit.util;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import com.bridalix.android.library.kit.util.ctx.Ctx;

public class PermissionUtil {

    /**
     * 兼容api版本顶层窗口权限
     */
    public static boolean hasFloatWindowPermission() {
        // From API 23, overlay access is a special setting queried through Settings; below that,
        // the manifest permission check is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(Ctx.get());
        } else {
            if (PermissionChecker.checkSelfPermission(Ctx.get(), Manifest.permission.SYSTEM_ALERT_WINDOW)
                    == PermissionChecker.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

}
