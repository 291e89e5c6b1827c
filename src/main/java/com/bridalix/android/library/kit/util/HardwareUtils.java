/*
 * Small device helpers: a vibration call plus two connectivity checks.
 */
package com.bridalix.android.library.kit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

public class HardwareUtils {

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // If the vibrator service is unavailable, this does nothing.
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }

    /**
     * 判断网络是否连接，出现异常时视为已连接
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The connection counts as present only if the active network is both available and
            // connected.
            if (connectivity != null
                    && connectivity.getActiveNetworkInfo() != null
                    && connectivity.getActiveNetworkInfo().isAvailable()
                    && connectivity.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception reports the network as available, so callers go ahead rather than
            // block.
            return true;
        }
    }

    public static boolean isWifiAvailable(Context mContext) {
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the Wi-Fi network type; a null result from the manager counts as not
        // connected.
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.isConnected();
    }
}
