/*
 * Routes IM log calls to MXLog and puts "IM/" in front of every tag, so tag "IMPush" is logged as
 * "IM/IMPush". Each method maps to the MXLog method of the same name.
 */
package com.welrerio.im.basic.protocol;

import com.bridalix.arch.logger.core.MXLog;

public class IMLogger {

    private static final String TAG_STX = "IM/";

    public static void v(String tag, String msg) {
        MXLog.v(TAG_STX + tag, msg);
    }

    public static void d(String tag, String msg) {
        MXLog.d(TAG_STX + tag, msg);
    }

    public static void i(String tag, String msg) {
        MXLog.i(TAG_STX + tag, msg);
    }

    public static void w(String tag, String msg) {
        MXLog.w(TAG_STX + tag, msg);
    }

    public static void e(String tag, String msg) {
        MXLog.e(TAG_STX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        MXLog.e(TAG_STX + tag, msg, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        MXLog.e(TAG_STX + tag, throwable);
    }
}
