/*
 * Sink for IM core logging at five levels, verbose through error. Each level takes a tag and a
 * message, with an optional throwable, in the same call shapes as android.util.Log.
 */
package com.welrerio.im.core.log;

/**
 * Where the IM core's log lines go.
 */
public interface ILogger {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
