/*
 * Process-wide helper for upgrade bookkeeping. A lazily created single instance opens the private
 * "MXUpgrade" preference file and stores a last version code there, which isNeedUploadCount
 * compares with the running version code. getAppType maps a package name to a numeric app type.
 */
package com.bridalix.arch.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridalix.arch.basic.MXApp;

public class MXUpgradeHelper {

    private static boolean isOpenNotification = false;

    public SharedPreferences upgradeSP;

    private MXUpgradeHelper() {
        upgradeSP = MXApp.getContext().getSharedPreferences("MXUpgrade", Context.MODE_PRIVATE);
    }

    private static class InstanceHolder {
        static MXUpgradeHelper instance = new MXUpgradeHelper();
    }

    public static MXUpgradeHelper get() {
        return InstanceHolder.instance;
    }

    /**
     * 根据包名返回应用类型，未知包名返回-1
     */
    public static int getAppType(String packageName) {
        // Only two package names are recognised, so "com.bridalix.xapp" gives 2 and null or any
        // other name gives -1.
        int appType = -1;
        if ("com.prirofen.akapp".equals(packageName)) {
            appType = 1;
        } else if ("com.bridalix.xapp".equals(packageName)) {
            appType = 2;
        }
        return appType;
    }

    public boolean isNeedUploadCount(long currentVersionCode) {
        // With nothing stored the default is 0, so any positive code needs an upload; if 5 is
        // stored, current code 6 gives true and 5 gives false.
        return upgradeSP.getLong("KEY_LAST_VERSION_CODE", 0) < currentVersionCode;
    }

    public void setCurrentVersionCode(Long currentVersionCode) {
        // A null argument throws when it is unboxed. apply writes in the background, but reads
        // through the same preferences see the new value at once.
        upgradeSP.edit().putLong("KEY_LAST_VERSION_CODE", currentVersionCode).apply();
    }

    public boolean getOpenNotification() {
        return isOpenNotification;
    }
}
