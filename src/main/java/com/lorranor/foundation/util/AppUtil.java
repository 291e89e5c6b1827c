/*
 * Static helpers for app metadata: the cached version name, a check whether a package is
 * installed, and a device id kept in the preferences from Pref.
 */
package com.lorranor.foundation.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bridalix.android.library.kit.util.MD5Utils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class AppUtil {
    private static String version;

    public static String getVersion(Context context) {
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        // Starting from an empty string means a failed lookup returns "". Because an empty value
        // is not cached, the lookup is retried on the next call.
        version = "";
        PackageInfo packageInfo;
        try {
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
            // Only the part before the first dash is kept, e.g. "2.3.1-beta" becomes "2.3.1".
            if (version.contains("-")) {
                String[] array = version.split("-");
                version = array[0];
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 判断是否安装微信App
     */
    public static boolean isWeixinAvailable(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Scans every installed package by name. Any exception while listing is printed and
            // treated as not installed.
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equals(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDeviceId() {
        // A stored id wins. Otherwise MD5Utils.to16Lower of TCAgent's device id is used, and
        // either way the result is written back.
        String deviceId = Pref.getNonClear().getStringValue("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MD5Utils.to16Lower(TCAgent.getDeviceId(Ctx.get()));
        }
        Pref.getNonClear().putStringValue("device_id", deviceId);
        return deviceId;
    }
}
