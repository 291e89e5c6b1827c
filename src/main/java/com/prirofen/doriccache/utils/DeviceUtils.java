package com.prirofen.doriccache.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.prirofen.doriccache.DoricCache;

/** The installed app's facts that the cached scripts are stamped with. */
public class DeviceUtils {

    /** The installed app's version name; "" when it can't be read. */
    public static String getAppVersion() {
        Context context = DoricCache.getContext();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
