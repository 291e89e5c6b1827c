/*
 * Static front over a single logger taken from DefaultLogger when the class loads. It offers only
 * debug, info and error, and each passes its arguments on as given.
 */
package com.welrerio.im.core.log;

/**
 * The IM core's log, written through {@link DefaultLogger}.
 */
public class Log {
    private static final ILogger logger = DefaultLogger.get();

    public static void d(String tag, String msg) {
        logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        logger.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        logger.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        logger.e(tag, msg, tr);
    }
}
