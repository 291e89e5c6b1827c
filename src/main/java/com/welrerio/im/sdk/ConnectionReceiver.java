/*
 * Watches connectivity broadcasts and posts a NetworkEvent on the default EventBus when the active
 * network is lost or changes. onReceive reads the active network and passes it to checkConnInfo.
 * checkConnInfo uses the static last-seen state and isNetworkChange to hold back repeated events
 * for the same network. registerNetworkChange must run before any broadcasts arrive;
 * unregisterReceiver undoes it.
 */
package com.welrerio.im.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class ConnectionReceiver extends BroadcastReceiver{
    public static String TAG = "mars.ConnectionReceiver";

    /**
     * Holds the instance that registerNetworkChange registers, so that unregisterReceiver can
     * remove it.
     */
    public static ConnectionReceiver connectionReceiver = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The do-while(false) lets break skip all the work when the context or the intent is null.
        do {
            if (null == context || null == intent) {
                break;
            }

            ConnectivityManager connectivityManager = null;
            NetworkInfo nwInfo = null;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (null != connectivityManager) {
                try {
                    // If this call throws, nwInfo stays null and the broadcast is treated as no
                    // network, which posts UNKNOWN.
                    nwInfo = connectivityManager.getActiveNetworkInfo();
                } catch (Exception e) {
                    Log.i(TAG, "getActiveNetworkInfo failed.");
                }
            }

            checkConnInfo(context, nwInfo);

            return;
        } while (false);
    }


    /**
     * These fields are static and shared by every instance. lastConnected starts true, so the
     * first disconnect after startup posts an event.
     */
    public static boolean lastConnected = true;
    public static NetworkInfo lastActiveNetworkInfo = null;
    public static WifiInfo lastWifiInfo = null;
    public void checkConnInfo(Context context, NetworkInfo networkInfo) {
        // With no active network, UNKNOWN is posted on every broadcast and the remembered network
        // is cleared, so the next connection counts as a change. lastConnected is left as it was.
        if (null == networkInfo) {
            lastActiveNetworkInfo = null;
            lastWifiInfo = null;
            EventBus.getDefault().post(new NetworkEvent(NetworkInfo.State.UNKNOWN));
            return;
        }

        if (NetworkInfo.DetailedState.CONNECTED != networkInfo.getDetailedState()) {
            // A not-connected state posts only on the change from connected, so repeated
            // disconnected broadcasts are held back.
            if (lastConnected) {
                lastActiveNetworkInfo = null;
                lastWifiInfo = null;
                EventBus.getDefault().post(new NetworkEvent(networkInfo.getState()));
            }
            lastConnected = false;
            return;
        }

        // A connected network posts only when it differs from the one remembered. A reconnect
        // after clearing always differs.
        if (isNetworkChange(context, networkInfo)) {
            EventBus.getDefault().post(new NetworkEvent(networkInfo.getState()));
        }
        lastConnected = true;
    }

    /**
     * 网络是否改变了
     */
    public boolean isNetworkChange(Context context, NetworkInfo networkInfo) {

        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiInfo wifiInfo = null;
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null){
                wifiInfo = wifiManager.getConnectionInfo();
            }
            // The first Wi-Fi check after a clear has no lastWifiInfo, so it counts as a change.
            // Otherwise the network must match on BSSID, SSID and network id to be treated as the
            // same one.
            if (wifiInfo != null && lastWifiInfo != null) {
                if (TextUtils.equals(lastWifiInfo.getBSSID(), wifiInfo.getBSSID())
                        && TextUtils.equals(lastWifiInfo.getSSID(), wifiInfo.getSSID())
                        && lastWifiInfo.getNetworkId() == wifiInfo.getNetworkId()) {
                    // Same Wifi
                    Log.w(TAG, "Same Wifi, do not NetworkChanged");
                    return false;
                }
            }
            lastWifiInfo = wifiInfo;
        } else {
            lastWifiInfo = null;
            // A non-Wi-Fi network is the same one if its type and subtype match and its extra info
            // is either equal or null on both sides.
            if (lastActiveNetworkInfo != null
                    && lastActiveNetworkInfo.getExtraInfo() != null
                    && networkInfo.getExtraInfo() != null
                    && lastActiveNetworkInfo.getExtraInfo().equals(networkInfo.getExtraInfo())
                    && lastActiveNetworkInfo.getSubtype() == networkInfo.getSubtype()
                    && lastActiveNetworkInfo.getType() == networkInfo.getType()) {
                // Same non-WiFi network
                return false;
            } else if (lastActiveNetworkInfo != null
                    && lastActiveNetworkInfo.getExtraInfo() == null
                    && networkInfo.getExtraInfo() == null
                    && lastActiveNetworkInfo.getSubtype() == networkInfo.getSubtype()
                    && lastActiveNetworkInfo.getType() == networkInfo.getType()) {
                // Same non-WiFi network when extraInfo is null
                Log.w(TAG, "Same Network, do not NetworkChanged");
                return false;
            }
        }
        Log.d("Network", lastWifiInfo + ", " + lastActiveNetworkInfo + ", " + networkInfo);
        // The new network is recorded only when it counts as changed; a match returns before this
        // line and keeps the earlier record.
        lastActiveNetworkInfo = networkInfo;
        return true;
    }


    public static void registerNetworkChange(Context context) {
        // Registration happens only on API 24 and later, where receivers declared in the manifest
        // no longer get CONNECTIVITY_ACTION. On older versions this method registers nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectionReceiver = new ConnectionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            try {
                context.registerReceiver(connectionReceiver, filter);
            } catch (Throwable e) {
                // registration failures are ignored
            }
        }
    }

    public static void unregisterReceiver(Context context) {
        if (connectionReceiver != null) {
            context.unregisterReceiver(connectionReceiver);
        }
    }
}
