// Stand-in for Mars xlog (com.tencent.mars.xlog), the file logger no registry serves: the static
// front that filters by level and hands each record to the implementation set (an Xlog).
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    private static LogImp logImp;
    private static int level = LEVEL_INFO;
    private static boolean consoleLogOpen;

    public interface LogImp {
        void appenderOpen(String cacheDir, String logDir, String namePrefix);

        void log(int level, String tag, String message);

        void appenderFlush();
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    /**
     * The jni flag is ignored, so only this class's filter changes; the real Log also passes the
     * level to the native logger when the flag is true.
     */
    public static void setLevel(int newLevel, boolean jni) {
        level = newLevel;
    }

    /**
     * Mode and cacheDays are ignored here; the real call hands them to the native appender.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        Log.level = level;
        if (logImp != null) logImp.appenderOpen(cacheDir, logDir, namePrefix);
    }

    /** Records are written as they come, so there is nothing left to flush. */
    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) logImp.appenderFlush();
    }

    private static void log(int recordLevel, String tag, String message) {
        if (recordLevel < level) return;
        if (consoleLogOpen) android.util.Log.println(android.util.Log.VERBOSE + recordLevel, tag, message);
        if (logImp != null) logImp.log(recordLevel, tag, message);
    }

    public static void v(String tag, String message) {
        log(LEVEL_VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        log(LEVEL_DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        log(LEVEL_INFO, tag, message);
    }

    public static void w(String tag, String message) {
        log(LEVEL_WARNING, tag, message);
    }

    public static void e(String tag, String message) {
        log(LEVEL_ERROR, tag, message);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String message) {
        log(LEVEL_ERROR, tag, message + "  " + android.util.Log.getStackTraceString(tr));
    }
}
