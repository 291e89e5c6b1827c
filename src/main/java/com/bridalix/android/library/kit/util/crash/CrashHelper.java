/*
 * Installs a process-wide uncaught-exception handler that writes a crash report file, passes the
 * throwable on to the handler installed before it, and then kills the process. init must run with
 * a context before any crash, because writing the report reads package info and the storage
 * directory from that context. The report lists the app version, the static Build fields, the
 * crashing thread, and the stack traces of the throwable and its causes.
 */
package com.bridalix.android.library.kit.util.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局崩溃监视器, 需要在 Application#onCreate() 方法中 init
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler{
    /**
     * Double-checked locking singleton; volatile makes the fully constructed instance visible to
     * threads that skip the lock.
     */
    private volatile static CrashHelper crashHelper;
    /**
     * Held weakly so the handler does not keep the context alive; if the reference has been
     * cleared, report writing fails and that failure is caught in uncaughtException.
     */
    private WeakReference<Context> context;
    private Thread.UncaughtExceptionHandler otherExceptionHandler;

    private CrashHelper() {
    }

    public static CrashHelper get() {
        if (null == crashHelper) {
            synchronized (CrashHelper.class) {
                if (null == crashHelper) {
                    crashHelper = new CrashHelper();
                }
            }
        }
        return crashHelper;
    }

    public void init(Context c) {
        this.context = new WeakReference<>(c);
        // The earlier default handler is captured before it is replaced, so it still receives each
        // crash after the report is written.
        otherExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Each stage sits in its own try, so a failure writing the log does not stop delegation,
        // and neither failure stops the process from being killed.
        try {
            // 保存崩掉日志
            saveCrashLog(thread, e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            if (null != otherExceptionHandler) {
                otherExceptionHandler.uncaughtException(thread, e);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Killing the process and then exiting makes sure it ends even when the earlier handler
        // returns normally.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void saveCrashLog(Thread thread, final Throwable ex) throws Exception {
        Map<String, String> infos = new LinkedHashMap<>();
        PackageManager pm = context.get().getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.get().getPackageName(), PackageManager.GET_ACTIVITIES);
        if (pi != null) {
            infos.put("versionName", String.valueOf(pi.versionName));
            infos.put("versionCode", String.valueOf(pi.versionCode));
        }
        // Each declared static field of Build is read by reflection and stored under its own name,
        // such as MODEL; the LinkedHashMap keeps them in order after the version entries.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            infos.put(field.getName(), field.get(null).toString());
        }

        String timeDesc = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append("CRASH REPORT").append("\r\n");
        sb.append(timeDesc);
        sb.append("\n\n");

        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        sb.append("\n")
                .append("THREAD NAME=").append(thread.getName()).append("\n")
                .append("THREAD ID=").append(thread.getId()).append("\n")
                .append("\n");

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // After the top-level trace, each cause is printed again in turn, walking the chain until
        // getCause returns null.
        Throwable cause = ex.getCause();
        while (null != cause) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.flush();
        printWriter.close();

        sb.append(writer.toString());

        String fileName = "crash_log_" + timeDesc + ".txt";
        // The first entry is the primary external files directory; the report goes into its
        // crash_logs subfolder, which is created on demand.
        File[] fs = ContextCompat.getExternalFilesDirs(context.get(), null);
        File dif = new File(fs[0].getPath() + "/crash_logs/");
        if (!dif.exists()) {
            dif.mkdirs();
        }
        File f = new File(dif, fileName);
        FileWriter fileWriter = new FileWriter(f);
        BufferedWriter bw = new BufferedWriter(fileWriter);
        bw.write(sb.toString());
        bw.close();
        fileWriter.close();
    }

}
