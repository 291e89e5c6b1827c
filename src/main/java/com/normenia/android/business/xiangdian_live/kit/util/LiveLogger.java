/*
 * Writes log messages at five levels and cuts any message longer than 3000 characters into
 * consecutive pieces, each sent as its own log call. The one-argument overloads turn any object
 * into text with String.valueOf and pass it, under the default tag, to the matching two-argument
 * overload. Each two-argument overload drops the call when the tag or message is empty, gets the
 * pieces from handleLogContent and logs them in order. v, i, d and w go through LoggerUtil, while
 * e writes straight to android.util.Log.
 */
package com.normenia.android.business.xiangdian_live.kit.util;

import android.text.TextUtils;
import android.util.Log;

import com.bridalix.arch.utils.LoggerUtil;

/**
 * 日志辅助类，超长日志分段输出
 */
public class LiveLogger {

    static public void v(Object msg) {
        // A null msg becomes the text "null" here, so it is still logged and not dropped by the
        // emptiness check.
        v(LOG_TAG, String.valueOf(msg));
    }

    static public void i(Object msg) {
        i(LOG_TAG, String.valueOf(msg));
    }

    static public void d(Object msg) {
        d(LOG_TAG, String.valueOf(msg));
    }

    static public void w(Object msg) {
        w(LOG_TAG, String.valueOf(msg));
    }

    static public void e(Object msg) {
        e(LOG_TAG, String.valueOf(msg));
    }

    static public void v(String logTag, String msg) {
        if (TextUtils.isEmpty(logTag) || TextUtils.isEmpty(msg)) {
            return;
        }
        // Pieces come back in message order, so a long message reads back as consecutive lines
        // under one tag.
        String[] logs = handleLogContent(msg);
        for (String log : logs) {
            if (!TextUtils.isEmpty(log)) {
                LoggerUtil.v(logTag, log);
            }
        }
    }

    static public void i(String logTag, String msg) {
        if (TextUtils.isEmpty(logTag) || TextUtils.isEmpty(msg)) {
            return;
        }
        String[] logs = handleLogContent(msg);
        for (String log : logs) {
            if (!TextUtils.isEmpty(log)) {
                LoggerUtil.i(logTag, log);
            }
        }
    }

    static public void d(String logTag, String msg) {
        if (TextUtils.isEmpty(logTag) || TextUtils.isEmpty(msg)) {
            return;
        }
        String[] logs = handleLogContent(msg);
        for (String log : logs) {
            if (!TextUtils.isEmpty(log)) {
                LoggerUtil.d(logTag, log);
            }
        }
    }

    static public void w(String logTag, String msg) {
        if (TextUtils.isEmpty(logTag) || TextUtils.isEmpty(msg)) {
            return;
        }
        String[] logs = handleLogContent(msg);
        for (String log : logs) {
            if (!TextUtils.isEmpty(log)) {
                LoggerUtil.w(logTag, log);
            }
        }
    }

    static public void e(String logTag, String msg) {
        if (TextUtils.isEmpty(logTag) || TextUtils.isEmpty(msg)) {
            return;
        }
        String[] logs = handleLogContent(msg);
        for (String log : logs) {
            if (!TextUtils.isEmpty(log)) {
                Log.e(logTag, log);
            }
        }
    }

    /**
     * Splits by character index, and loop is the ceiling of length / 3000. For 7000 characters,
     * 7000 / 3000 is 2 with remainder 1000, so loop becomes 3 and the pieces are [0,3000),
     * [3000,6000) and [6000,7000). For exactly 6000 characters the remainder is 0 and there are
     * two pieces.
     */
    private static String[] handleLogContent(String msg) {
        String[] logs;
        // 单次输出最长3000字符
        // 如果输出长度大于该值则分割输出
        if (msg.length() > 3000) {
            int loop = msg.length() / 3000;
            if (msg.length() % 3000 != 0) {
                loop += 1;
            }
            logs = new String[loop];
            for (int i = 0; i < loop; i++) {
                int end = (i + 1) * 3000;
                // Clamps the last piece to the end of the string so substring never runs past
                // msg.length().
                if (end > msg.length()) {
                    end = msg.length();
                }
                logs[i] = msg.substring(3000 * i, end);
            }
        } else {
            logs = new String[]{msg};
        }
        return logs;
    }

    private static final String LOG_TAG = "lorranor";
}
