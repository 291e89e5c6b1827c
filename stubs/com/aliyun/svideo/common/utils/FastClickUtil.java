// Stand-in for the Aliyun short-video and VOD SDKs (com.aliyun), which no registry serves: tells a repeated tap from a new one.
package com.aliyun.svideo.common.utils;

import android.os.SystemClock;

public final class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;

    private FastClickUtil() {
    }

    /** True when called again within half a second of the last time. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
