/*
 * Debug logger wrapping android.util.Log. The one-argument methods log String.valueOf(message)
 * under the tag "lorranor", so a null message logs as "null". Each tagged method returns without
 * logging when SisiAppConfig.isProductVersion() is true or when the tag or message is empty.
 * Otherwise it splits the message with handleLogContent and writes each chunk as its own log
 * entry, so long text spans several entries.
 */
package com.lorranor.foundation.util;

import android.text.TextUtils;
import android.util.Log;

import com.lorranor.foundation.config.SisiAppConfig;

public class L {
    private static final String TAGS = "lorranor";
    /**
     * Chunk size, in characters, for one log entry.
     */
    private static final int MAX_LENGTH = 3000;

    public static void v(Object message) {
        v(TAGS, String.valueOf(message));
    }

    public static void i(Object message) {
        i(TAGS, String.valueOf(message));
    }

    public static void d(Object message) {
        d(TAGS, String.valueOf(message));
    }

    public static void w(Object message) {
        w(TAGS, String.valueOf(message));
    }

    public static void e(Object message) {
        e(TAGS, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        if (SisiAppConfig.isProductVersion()) {
            return;
        }
        // Checking for emptiness here also keeps handleLogContent from being given a null string.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        String[] strings = handleLogContent(message);
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                continue;
            }

            Log.v(tag, string);
        }
    }

    public static void i(String tag, String message) {
        if (SisiAppConfig.isProductVersion()) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        String[] strings = handleLogContent(message);
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                continue;
            }

            Log.i(tag, string);
        }
    }

    public static void d(String tag, String message) {
        if (SisiAppConfig.isProductVersion()) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        String[] strings = handleLogContent(message);
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                continue;
            }

            Log.d(tag, string);
        }
    }

    public static void w(String tag, String message) {
        if (SisiAppConfig.isProductVersion()) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        String[] strings = handleLogContent(message);
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                continue;
            }

            Log.w(tag, string);
        }
    }

    public static void e(String tag, String message) {
        if (SisiAppConfig.isProductVersion()) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        String[] strings = handleLogContent(message);
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                continue;
            }

            Log.e(tag, string);
        }
    }

    /**
     * Splits content into ceiling(length / 3000) pieces of 3000 characters, with the last one
     * shorter. Content of 3000 characters or fewer is returned as a single element.
     */
    private static String[] handleLogContent(String content) {
        String[] strings;
        if (content.length() <= MAX_LENGTH) {
            strings = new String[]{content};
        } else {
            // For example, with 7000 characters, 7000 / 3000 = 2 and the remainder of 1000 adds a
            // third chunk; exactly 6000 characters stays at 2.
            int length = content.length() / MAX_LENGTH;
            if (content.length() % MAX_LENGTH != 0) {
                length++;
            }

            strings = new String[length];
            for (int i = 0; i < length; i++) {
                // The last end index is clamped to the length, so for 7000 characters the chunks
                // are [0,3000), [3000,6000) and [6000,7000).
                int endIndex = (i + 1) * MAX_LENGTH;
                if (endIndex > content.length()) {
                    endIndex = content.length();
                }
                String string = content.substring(i * MAX_LENGTH, endIndex);
                strings[i] = string;
            }
        }
        return strings;
    }
}
