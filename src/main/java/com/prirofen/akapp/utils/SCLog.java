package com.prirofen.akapp.utils;

import android.util.Log;

/** The api managers' request log: each requested url, at info or debug level. */
public class SCLog {

    private static final String TAG = "SCLog";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
