/*
 * Reports the state of the active network through ConnectivityManager. It offers a plain
 * availability check, a code for the network kind (none, Wi-Fi, 2G, 3G or 4G), a text label built
 * from that code, and an availability check that also shows a toast through the ToastUtils
 * singleton when the device is offline.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        // The result is false when there is no active network, for example in airplane mode, or
        // when that network reports it is not available.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * These are the codes getAPNType returns, and getAPNTypeName maps each one to its label.
     */
    private static final int APN_TYPE_NONE = 0;
    private static final int APN_TYPE_WIFI = 1;
    private static final int APN_TYPE_2G = 2;
    private static final int APN_TYPE_3G = 3;
    private static final int APN_TYPE_4G = 4;

    public static int getAPNType(Context context) {
        int netType = APN_TYPE_NONE;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) {
            return netType;
        }

        int nType = networkInfo.getType();
        // Network types other than Wi-Fi and mobile, such as Ethernet, keep APN_TYPE_NONE.
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = APN_TYPE_WIFI;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            int nSubType = networkInfo.getSubtype();
            // LTE counts as 4G only when not roaming. Roaming LTE reaches the final else and is
            // reported as 2G.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                netType = APN_TYPE_4G;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                // UMTS and HSDPA are 3G whether or not the device is roaming, but EVDO_0 is 3G
                // only when not roaming. Every other mobile subtype becomes 2G.
                netType = APN_TYPE_3G;
            } else {
                netType = APN_TYPE_2G;
            }
        }

        return netType;
    }

    public static String getAPNTypeName(Context context) {
        switch (getAPNType(context)) {
            case APN_TYPE_WIFI:
                return "WIFI";
            case APN_TYPE_4G:
                return "4G";
            case APN_TYPE_3G:
                return "3G";
            case APN_TYPE_2G:
                return "2G";
            case APN_TYPE_NONE:
            default:
                return "NONE";
        }
    }

    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        boolean isNetConnect = !(activeNetworkInfo == null || !activeNetworkInfo.isAvailable());
        // The toast appears only when the check fails. ToastUtils posts it to the main looper when
        // it is called from another thread.
        if (!isNetConnect) ToastUtils.getInstance().showShort("请检查你的网络");
        return isNetConnect;
    }

}
