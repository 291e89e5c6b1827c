/*
 * Listens for connectivity-change broadcasts on an activity and reports, through a callback, a
 * NetworkStatusEvent saying whether mobile or Wi-Fi is connected and whether Wi-Fi is. Broadcasts
 * are debounced: the first schedules a check 1.5 s later on a main-thread Handler, and further
 * broadcasts are dropped while checkPending is set. register must come first. unregister detaches
 * the receiver, removes any queued check and drops the activity and callback, so a check that
 * still runs returns early.
 */
package com.lorranor.foundation.common.networkchange;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;
import com.lorranor.foundation.util.L;

/**
 * 接受networkchange的广播，并判断是否有网络链接，与用户是否可访问某些外网地址无关
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private ValueCallback<NetworkStatusEvent> callback;

    private Activity activity;

    private Handler handler;

    /**
     * One Runnable instance is reused for every postDelayed, so at most one pending copy exists at
     * a time.
     */
    private Runnable networkCheckTask = () -> checkNetworkState();

    /**
     * 标志checkNetworkState任务是否已经进入延迟队列，保证高并发的情况下Handler中不会存在大量重名任务
     */
    private boolean checkPending = false;

    /**
     * 注册网络监听
     *
     * @param activity android activity
     * @param callback 网络状态回调
     */
    public void register(Activity activity, ValueCallback<NetworkStatusEvent> callback) {
        this.callback = callback;
        this.activity = activity;
        // Main looper, so checkNetworkState runs on the same thread as onReceive and checkPending
        // is only touched there.
        handler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // A failure here is only printed; callback, activity and handler stay set.
            activity.registerReceiver(this, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请使用unregister()
     */
    @Deprecated
    public void unregisterWith(Activity activity) {
        unregister();
    }

    /**
     * 注销网络监听
     */
    public void unregister() {
        try {
            if (activity != null) {
                activity.unregisterReceiver(this);
            }
            // Removing queued work and resetting the flag lets a later register start from a clean
            // state.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
                checkPending = false;
            }
            activity = null;
            callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        Handler handler = this.handler;
        // Example: three broadcasts within 1.5 s queue a single check, which reads the state after
        // the last one.
        if (handler != null && !checkPending) {
            handler.postDelayed(networkCheckTask, 1500L);
            checkPending = true;
        }
    }

    private void checkNetworkState() {
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected())) {
                // Wi-Fi wins when both are up: both connected gives NetworkStatusEvent(true,
                // true).
                boolean iswifi = wifi != null && wifi.isConnected();
                L.i("receive network change, has network, gprs = " + (gprs != null && gprs.isConnected()) + " wifi = " + (wifi != null && wifi.isConnected()));
                if (callback != null) {
                    callback.onResult(new NetworkStatusEvent(true, iswifi));
                }
            } else {
                L.e("receive network change, no network, gprs = " + (gprs != null && gprs.isConnected()) + " wifi = " + (wifi != null && wifi.isConnected()));
                if (callback != null) {
                    callback.onResult(new NetworkStatusEvent(false, false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a caught exception too, so the next broadcast can schedule a new check.
        checkPending = false;
    }
}
