package com.welrerio.logger;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LoggerReport {
    private static boolean debugMode;
    private static Application application;
    private static StringBuilder buffer;
    private static int minLevel;
    private static String[] levelNames;
    private static boolean initialized;
    private static Callback callback;
    private static Uploader uploader;
    private static List<LoggerInterceptor> interceptors;
    private static int pid;
    private static SimpleDateFormat dateFormat;
    private static final Object lock;

    public interface Callback {
        String getApiUrl();

        String getToken();

        String getUserCode();
    }

    public static boolean isDebug() {
        return debugMode;
    }

    static Context getContext() {
        return application;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setLevel(int level) {
        minLevel = level;
    }

    public static void init(Context context, String appKey, boolean debug, Callback callback) {
        application = (Application) context.getApplicationContext();
        buffer = new StringBuilder(0);
        debugMode = debug;
        LoggerReport.callback = callback;
        pid = Process.myPid();
        uploader = new Uploader(appKey);
        uploader.start2();
        initialized = true;
    }

    public static String getUserCode2() {
        return callback != null ? callback.getUserCode() : "";
    }

    public static String getToken2() {
        return callback != null ? callback.getToken() : "";
    }

    public static String getApiUrl2() {
        return callback != null ? callback.getApiUrl() : "";
    }

    static void log(int level, String tag, String msg) {
        String message;
        synchronized (lock) {
            // An interceptor returning true consumes the message
            if (interceptors != null) {
                for (LoggerInterceptor interceptor : interceptors) {
                    if (interceptor.intercept(level, tag, msg)) {
                        return;
                    }
                }
            }
            if (level < minLevel || !initialized) {
                return;
            }
            long tid = Process.myTid();
            buffer.setLength(0);
            if (msg.length() > LogUtil.maxLength) {
                message = msg.substring((int) (((long) msg.length()) - LogUtil.maxLength), msg.length());
            } else {
                message = msg;
            }
            Date d = new Date();
            String data = dateFormat != null ? dateFormat.format(d) : d.toString();
            buffer.append(data).append(" ").append(pid).append("-").append(tid).append(" ").append(levelNames[level]).append("/").append(tag).append(": ").append(message).append("\u0001\r\n");
            LogUtil.getInstance().write(buffer.toString().getBytes(StandardCharsets.UTF_8));
            buffer.setLength(0);
        }
    }


    static {
        buffer = new StringBuilder();
        minLevel = 1;
        levelNames = new String[]{"V", "D", "I", "W", "E"};
        initialized = false;
        lock = new Object();
        try {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
        } catch (Throwable th) {
        }
    }
}
