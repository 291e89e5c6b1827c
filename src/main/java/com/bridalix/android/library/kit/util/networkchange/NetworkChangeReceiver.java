/*
 * Watches connectivity broadcasts for one Activity and calls a listener only when the "any
 * network" or "wifi" state actually changes. register() takes a first snapshot, makes a
 * main-looper Handler and registers for CONNECTIVITY_ACTION. onReceive() only schedules a check
 * 1.5 s later, so a burst of broadcasts yields one check. dispatchNetworkChange() reads the
 * current state, compares it with the snapshot, notifies on a difference and stores the new
 * snapshot. unregister() drops the receiver, any pending check and all references, after which
 * broadcasts and late checks do nothing.
 */
package com.bridalix.android.library.kit.util.networkchange;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.callback.ValueCallback;

/**
 * 网络环境变化，前台广播接收器
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Last snapshot compared against in dispatchNetworkChange; true when mobile or wifi is
     * connected.
     */
    private boolean networkAvailable;
    // 当前是否在连接wifi
    private boolean wifiConnected;

    @Nullable
    private ValueCallback<NetworkStatusEvent> onNetworkChangeEventListener;

    @Nullable
    private Activity activity;

    @Nullable
    private Handler dispatchHandler;

    /**
     * One shared Runnable, posted at most once at a time under the control of hasDispatchJob.
     */
    private final Runnable dispatchJob = this::dispatchNetworkChange;
    // 是否已有待执行的分发任务
    private boolean hasDispatchJob = false;

    public void register(Activity activity,
                         ValueCallback<NetworkStatusEvent> onNetworkChangeEventListener) {
        this.onNetworkChangeEventListener = onNetworkChangeEventListener;
        this.activity = activity;
        // Must be set before registering, because onReceive schedules nothing while the handler is
        // null.
        this.dispatchHandler = new Handler(Looper.getMainLooper());
        // Snapshots are taken after activity is stored, since the checks reach the system service
        // through it.
        networkAvailable = isNetworkAvailable();
        wifiConnected = isWifiConnected();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // A registration failure is only printed; the listener, handler and snapshot stay set.
            activity.registerReceiver(this, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @deprecated use {@link #unregister()}
     */
    @Deprecated
    public void unregister(Activity activity) {
        // The argument is ignored; the Activity stored by register() is used.
        unregister();
    }

    public void unregister() {
        try {
            if (null != this.activity)
                this.activity.unregisterReceiver(this);
            if (null != this.dispatchHandler) {
                // Removes a pending check so the listener is not called after unregistering, and
                // resets the flag so a later register() can schedule again.
                this.dispatchHandler.removeCallbacksAndMessages(null);
                this.dispatchHandler = null;
                this.hasDispatchJob = false;
            }
            this.onNetworkChangeEventListener = null;
            this.activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Further broadcasts within the 1.5 s window are absorbed; e.g. wifi dropping and
            // mobile connecting 1 s apart lead to one check that sees only the final state.
            if (null != dispatchHandler && !hasDispatchJob) {
                dispatchHandler.postDelayed(dispatchJob, 1500);
                hasDispatchJob = true;
            }
        }
    }

    private void dispatchNetworkChange() {
        // After unregister(), a check that still runs reports nothing.
        if (null == activity) {
            return;
        }
        // check all the cases
        // dispatch only when state is different to last

        boolean networkCurrentAvailable = isNetworkAvailable();
        boolean wifiCurrentConnected = isWifiConnected();
        // Example: snapshot (true, true) and now (true, false) after wifi loss give an event with
        // succeed true and isWifi false; a change that returns to the same state inside the window
        // gives no event.
        if (networkAvailable != networkCurrentAvailable
                || wifiConnected != wifiCurrentConnected) {
            Log.v("NetworkChangeReceiver", "receive network change, has network, gprs = " + isGPRSConnected() + " wifi = " + wifiCurrentConnected);
            if (null != onNetworkChangeEventListener) {
                onNetworkChangeEventListener.onResult(new NetworkStatusEvent(networkCurrentAvailable, wifiCurrentConnected));
            }
        }

        // The snapshot is refreshed whether or not anything was dispatched.
        wifiConnected = wifiCurrentConnected;
        networkAvailable = networkCurrentAvailable;
        // Cleared last so the next broadcast can schedule a new check.
        hasDispatchJob = false;
    }

    /**
     * 判断网络是否连接
     *
     * @return boolean
     */
    private boolean isNetworkAvailable() {
        // Any failure, such as a null activity, reads as no network.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only mobile and wifi transports count; other connection types are not checked.
            return (mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected());
        }catch (Exception e){
            return false;
        }

    }

    /**
     * 判断wifi是否被连接
     *
     * @return boolean
     */
    private boolean isWifiConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo != null && networkInfo.isConnected();
        }catch (Exception e){
            return false;
        }

    }

    /**
     * 判断2G 3G 4G 网络是否被连接
     *
     * @return boolean
     */
    private boolean isGPRSConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return networkInfo != null && networkInfo.isConnected();
        }catch (Exception e){
            return false;
        }

    }
}
