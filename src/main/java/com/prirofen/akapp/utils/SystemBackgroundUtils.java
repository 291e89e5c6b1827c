/*
 * Reports whether the app's process runs at anything other than foreground importance. It scans
 * the running processes for the one named after the package, and returns false when no such
 * process is found or any error occurs.
 */
package com.prirofen.akapp.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.prirofen.akapp.utils.log.AKLog;

import java.util.List;

/**
 * 判断当前处于前台services还是在后台
 */

public class SystemBackgroundUtils {
    public static boolean isBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            // If the process list is null, the loop throws, the exception is caught and logged,
            // and the result is false.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    // Any importance other than exactly FOREGROUND counts as background, so a
                    // merely visible or service-level process returns true.
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo
                            .IMPORTANCE_FOREGROUND) {
                        AKLog.i("SystemBackgroundUtils",
                                "处于后台" + appProcess.processName);
                        return true;
                    } else {
                        AKLog.i("SystemBackgroundUtils",
                                "处于前台" + appProcess.processName);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            AKLog.e("SystemBackgroundUtils", "SystemBackgroundUtils, failed!", e);
        }
        return false;
    }
}
