// Stand-in for the Aliyun short-video and VOD SDKs (com.aliyun), which no registry serves: their log helper, into the system log.
package com.aliyun.common.utils;

import android.util.Log;

public final class L {
    private static final String TAG = "AliYunLog";

    private L() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable tr) {
        Log.e(TAG, message, tr);
    }
}
