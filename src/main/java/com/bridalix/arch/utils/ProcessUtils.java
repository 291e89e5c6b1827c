/*
 * Finds the name of the current process and compares it with the package name to tell the main
 * process from the others. The name lookup tries three sources in order, moving on whenever one
 * gives an empty string: the /proc/<pid>/cmdline file, then the ActivityManager list of running
 * processes matched by pid, then reflection into the application's loaded-APK and activity-thread
 * objects. The last two sources and isMainProcess read the static MXApp.context.
 */
package com.bridalix.arch.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.bridalix.arch.basic.MXApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Process相关工具
 */
public final class ProcessUtils {

    /**
     * Throwing here stops even a reflective constructor call from producing an instance.
     */
    private ProcessUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否是主进程
     *
     * @return 是否是主进程
     */
    public static boolean isMainProcess() {
        // A process declared with its own name, such as "pkg:remote", differs from the package
        // name, so only the default process matches.
        return MXApp.context.getPackageName().equals(getCurrentProcessName());
    }

    /**
     * 返回当前程序的进程名
     *
     * @return 当前程序的进程名
     */
    public static String getCurrentProcessName() {
        String name = getCurrentProcessNameByFile();
        if (!TextUtils.isEmpty(name)) return name;
        name = getCurrentProcessNameByAms();
        if (!TextUtils.isEmpty(name)) return name;
        name = getCurrentProcessNameByReflect();
        // Whatever the reflection step yields is returned, even when it is empty.
        return name;
    }

    /**
     * 通过读取 /proc/pid/cmdline文件
     *
     * @return 当前进程名
     */
    private static String getCurrentProcessNameByFile() {
        try {
            File file = new File("/proc/" + Process.myPid() + "/" + "cmdline");
            try (BufferedReader mBufferedReader = new BufferedReader(new FileReader(file))) {
                // trim() drops every character at or below a space, which removes the trailing NUL
                // padding in cmdline. An empty file makes readLine return null, and the resulting
                // NullPointerException is caught below, giving "".
                return mBufferedReader.readLine().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通过ActivityManager获取RunningAppProcesses进程列表
     *
     * @return 当前进程名
     */
    private static String getCurrentProcessNameByAms() {
        try {
            ActivityManager activityManager = (ActivityManager) MXApp.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) return "";
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList == null || processInfoList.size() == 0) return "";
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                // Entries are matched on pid, and an entry with a null name is skipped. If nothing
                // matches, the method falls through to return "".
                if (processInfo.pid == pid && processInfo.processName != null) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * 通过反射调用 mLoadedApk.mActivityThread 的 getProcessName 方法
     *
     * @return 当前进程名
     */
    private static String getCurrentProcessNameByReflect() {
        String processName = "";
        try {
            Application application = MXApp.context;
            // getField finds only public fields. If the field is not found, the exception lands in
            // the catch and the method returns "".
            Field loadedApkField = application.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
            processName = (String) getProcessName.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        return processName;
    }
}
