/*
 * Decides whether a click comes too soon after the last accepted click with the same tag, keeping
 * one timestamp per tag in a shared static LRU cache. Every overload passes into the two-argument
 * method, filling in a 300 ms window and a shared default tag.
 */
package com.bridalix.android.library.kit.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

/**
 * 快速连续点击判断器
 */
public class FastClickJudge {

    /**
     * Holds the time of the last accepted click for up to five tags; the least recently used tag
     * is dropped and later reads as never clicked (time 0).
     */
    private static LruCache<String, Long> lastClickTimeSpecificMap = new LruCache<>(5);

    private static final long DEFAULT_CLICK_INTERVAL = 300;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick(long timeSpace) {
        return isFastDoubleClick(timeSpace, "");
    }

    public static boolean isFastDoubleClick(String specificTag) {
        return isFastDoubleClick(DEFAULT_CLICK_INTERVAL, specificTag);
    }

    public static boolean isFastDoubleClick(long timeSpace, String specificTag) {
        if (TextUtils.isEmpty(specificTag)) {
            specificTag = "_default_tag";
        }
        if (lastClickTimeSpecificMap == null) {
            lastClickTimeSpecificMap = new LruCache<>(5);
        }
        Long lastTimeWraper = lastClickTimeSpecificMap.get(specificTag);
        long lastClickTime = lastTimeWraper == null ? 0 : lastTimeWraper;
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        Log.v("FastClickJudge", "click_interval = " + interval);
        // Only accepted clicks store a time, so with a 300 ms window, clicks at 0, 200 and 400 ms
        // give false, true, false; an interval of zero or less never counts as fast.
        if (0 < interval && interval < timeSpace) {
            Log.w("FastClickJudge", "你点击的太快了！");
            return true;
        }
        lastClickTimeSpecificMap.put(specificTag, time);
        return false;
    }

}
