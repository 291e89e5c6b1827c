package com.github.galnobex.ubt.dx;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * The installed packages, which the device fingerprint takes as one of its inputs.
 */
public class AppListHelper {

    /**
     * The package names, joined with commas.
     */
    public static String getAppList(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        StringBuilder builder = new StringBuilder();
        for (PackageInfo info : packages) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(info.packageName);
        }
        return builder.toString();
    }
}
