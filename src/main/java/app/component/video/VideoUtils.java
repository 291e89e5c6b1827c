/*
 * Static helpers for the video player and recorder. They make cache folders under the app's cache
 * directory, turn seconds or milliseconds into duration text, copy a Bundle into a map and check
 * the debuggable flag. The click guard's timestamp is the only state: one value shared by every
 * caller in the process, and read and written only inside a synchronized method.
 */
package app.component.video;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;

import com.bridalix.android.library.kit.util.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the video player and recorder: cache folders, time text, click guards.
 */
public class VideoUtils {
    /**
     * -1 means no click has been recorded yet, so the first click is never treated as fast.
     */
    private static long lastClickTime = -1;

    public static File getVideoPlayCacheFolder(Context context) {
        return folder(context, "video_play");
    }

    public static File getVideoRecordCacheFolder(Context context) {
        return folder(context, "video_record");
    }

    private static File folder(Context context, String name) {
        // The external cache is preferred; getExternalCacheDir returns null when it is
        // unavailable, and the internal cache is used instead.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File folder = new File(base, name);
        // The result of mkdirs is not checked. It is also false when the folder already exists.
        folder.mkdirs();
        return folder;
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(int seconds) {
        // Negative input counts as 0.
        int s = Math.max(0, seconds);
        // For example, 75 gives 01:15, 600 gives 10:00 and 3725 gives 1:02:05. Locale.ROOT keeps
        // the digits ASCII.
        return s >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatVideoDurationTimeSeconds(int seconds) {
        return formatTime(seconds);
    }

    /** Milliseconds as a time text. */
    public static String formatVideoDurationTime(long millis) {
        // Integer division drops the fraction: 1999 ms gives 1 second, shown as 00:01.
        return formatTime((int) (millis / 1000));
    }

    /** Every entry of a player event's bundle; empty for none. */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // null values are left out, so a key mapped to null is missing from the map.
                Object value = bundle.get(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    public static boolean isApkDebuggable(Context context) {
        // Tests the debuggable bit of the running app's manifest flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug(Context context) {
        return isApkDebuggable(context);
    }

    /** True for a click within half a second of the one before, which is then ignored. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime does not move with changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        // For example, clicks at 1000 and 1300 ms: the second is fast and does not move
        // lastClickTime, so a third at 1600 ms is measured from 1000 and passes.
        boolean fast = lastClickTime >= 0 && now - lastClickTime < 500;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static void writeBitmapIntoFile(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        BitmapUtils.writeBitmapIntoFile(bitmap, path, quality, format);
    }
}
