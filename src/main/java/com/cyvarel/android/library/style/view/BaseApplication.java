/*
 * Splits app startup work by process. onCreate runs initInAllProcess in every process. Only when
 * the current process name equals the package name does it also run initInMainProcess on the
 * calling thread and then queue lazyInitInMainProcess on the RxJava io scheduler. MultiDex is
 * installed in attachBaseContext, which runs before onCreate, unless isMultiDex is overridden to
 * return false.
 */
package com.cyvarel.android.library.style.view;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.multidex.MultiDex;

import io.reactivex.schedulers.Schedulers;

public abstract class BaseApplication extends Application {
    @Override
    @CallSuper
    public void onCreate() {
        super.onCreate();
        startInit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (isMultiDex()) {
            MultiDex.install(this);
        }
    }

    public boolean isMultiDex() {
        return true;
    }

    /**
     * The match ignores case, and a null name from the lookup gives false, so main-process setup
     * is skipped whenever this process cannot be found.
     */
    private boolean isInAppMainProcess() {
        final int pid = android.os.Process.myPid();
        final String processName = getAppNameByPID(getApplicationContext(), pid);
        return getPackageName().equalsIgnoreCase(processName);
    }

    @Nullable
    private String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // Returns the name of the first entry whose pid matches this process, and null when no
        // entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void startInit() {
        initInAllProcess();
        if (isInAppMainProcess()) {
            initInMainProcess();
            Schedulers.io().scheduleDirect(this::lazyInitInMainProcess);
        }
    }

    public abstract void initInAllProcess();

    public abstract void initInMainProcess();

    @WorkerThread
    public abstract void lazyInitInMainProcess();
}
