/*
 * Sets up the hybrid web layer for the whole process. init starts the X5 (TBS) web core, registers
 * provider factories named by asset files, and then initializes StackUtils. Provider factories
 * live in one static map keyed by string, where a lower-priority factory cannot replace a higher
 * one. setDataDirectorySuffix separates WebView data directories per process on Android P and
 * later, and clears a held webview_data.lock if it finds one. The host URL and interceptor are
 * static fields filled by their setters.
 */
package com.prirofen.lib.hybrid;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.prirofen.lib.hybrid.template.IProvides;
import com.prirofen.lib.hybrid.util.TbsUtil;
import com.bridalix.arch.basic.StackUtils;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.ProcessUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public class AKCHybrid {

    /**
     * Shared registry filled by IProvides.register. put keeps an existing factory only when its
     * priority is strictly higher, so with equal priorities the later put wins. For example, an
     * existing priority 5 against a new priority 3 keeps and returns the old factory, while a new
     * priority of 5 replaces it.
     */
    static ArrayMap<String, AKCProvider.Factory> providers = new ArrayMap<String, AKCProvider.Factory>(){

        @Nullable
        @Override
        public AKCProvider.Factory put(@NotNull String key, @NotNull AKCProvider.Factory value) {
            AKCProvider.Factory oldFactory = super.get(key);
            if (oldFactory != null && oldFactory.getPriority() > value.getPriority()) {
                return oldFactory;
            }
            return super.put(key, value);
        }
    };
    /**
     * Set through setHostUrl; being static, one value is shared by the whole process.
     */
    static String hostUrl;
    /** Added to the web views' user agent when set. */
    static String userAgentSuffix;
    static Interceptor interceptor;

    public interface OnInitX5CallBack{
        void onViewInitFinished2(boolean success);

        void onProgress(int progress);
    }

    /**
     * The listener and settings are registered before initX5Environment, so they are in place when
     * initialization begins. upgradeCallback may be null, and then progress and view-init results
     * are only logged.
     */
    public static void initX5(Context context, OnInitX5CallBack upgradeCallback) {
        LoggerUtil.info("AKCHybrid", "initX5");
        TbsUtil.checkTbsVersion(context);
        // Download progress and download finish both report to onProgress; install finish is only
        // logged.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                LoggerUtil.info("AKCHybrid", "onDownloadFinish, " + i + " %");
                if (upgradeCallback != null) {
                    upgradeCallback.onProgress(i);
                }
            }

            @Override
            public void onInstallFinish(int i) {
                LoggerUtil.info("AKCHybrid", "onInstallFinish, code="+ i);
            }

            @Override
            public void onDownloadProgress(int i) {
                LoggerUtil.info("AKCHybrid", "onDownloadProgress, " + i + " %");
                if (upgradeCallback != null) {
                    upgradeCallback.onProgress(i);
                }
            }
        });

        // These options are handed to TBS before the environment is initialized.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback initCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                // A TBS version above 0 counts as a successful core init, and TbsUtil keeps that
                // result.
                int version = QbSdk.getTbsVersion(context);
                LoggerUtil.info("AKCHybrid", "initX5, 初始化内核完成! tbsVersion=" + version);
                TbsUtil.setLastInitResult(version > 0);
            }

            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成
                if (b) {
                    LoggerUtil.info("AKCHybrid", "initX5, 初始化View成功! ");
                }else{
                    LoggerUtil.d("AKCHybrid", "initX5, 初始化View失败!");
                }

                if (upgradeCallback != null) {
                    upgradeCallback.onViewInitFinished2(b);
                }
            }
        };

        // Reset before starting, so the stored result stays false unless onCoreInitFinished later
        // reports a version above 0.
        TbsUtil.setLastInitResult(false);// x5内核 默认是false
        QbSdk.initX5Environment(context, initCallback);
        int tbsSdkVersion = QbSdk.getTbsSdkVersion();
        LoggerUtil.info("AKCHybrid", "initX5, tbsSdkVersion=" + tbsSdkVersion);
    }

    private static void initProvides(Context context) {
        LoggerUtil.info("AKCHybrid", "initProvides");
        AssetManager assets = context.getResources().getAssets();
        try {
            // Each file name in this asset folder is taken as a simple class name in the provides
            // package; a file named Foo maps to com.prirofen.lib.hybrid.provides.Foo.
            String[] list = assets.list("akchybrid/provides");
                if (list != null && list.length > 0) {
                    for (String className : list) {
                    try {
                        Class<IProvides> iProvidesClass = IProvides.class;
                        Class<?> aClass = Class.forName("com.prirofen.lib.hybrid.provides." + className);
                        // Classes that do not implement IProvides are skipped without a log.
                        // Matching ones are created through their no-arg constructor and register
                        // into providers.
                        if (iProvidesClass.isAssignableFrom(aClass)) {
                            iProvidesClass.cast(aClass.newInstance()).register(providers);
                        }
                    } catch (ClassNotFoundException e) {
                        LoggerUtil.e("AKCHybrid", "注册\"" + className + "\"服务失败，请检查包名是否正确！", e);
                    }
                }
            }
        } catch (Exception e) {
            LoggerUtil.e("AKCHybrid", "initProvides,failed!", e);
        }
    }


    /**
     * Synchronized so concurrent callers run the three steps in turn. The X5 callback passed is
     * null, so core results are only logged.
     */
    public static synchronized void init(Application application) {
        LoggerUtil.info("AKCHybrid", "init");

        initX5(application, null);
        initProvides(application);
        StackUtils.INSTANCE.init(application);
    }


    public static void setDataDirectorySuffix(Context context) {
        try {
            // Older Android versions return early and change nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return;
            }

            LoggerUtil.info("AKCHybrid", "setDataDirectorySuffix");
            HashSet<String> lockFiles = new HashSet<>();
            String dataDirectory = context.getDataDir().getAbsolutePath();
            String packageName = DeviceUtils.INSTANCE.getPackageName();
            String processName = ProcessUtils.getCurrentProcessName();
            LoggerUtil.info("AKCHybrid", "setDataDirectorySuffix, packageName="+ packageName +", processName=" + processName);
            // A process whose name differs from the package name gets its own suffix and a lock
            // path in the suffixed directory. For example, a process pkg:web gives suffix _pkg:web
            // and .../app_webview_pkg:web/webview_data.lock.
            if (!packageName.equals(processName)) {
                // 非主进程，设置目录区分
                if (TextUtils.isEmpty(processName)) {
                    processName = context.getPackageName();
                }
                LoggerUtil.info("AKCHybrid", "setDataDirectorySuffix, suffix=" + processName);
                WebView.setDataDirectorySuffix(processName);

                String suffix = "_" + processName;
                lockFiles.add(dataDirectory + "/app_webview" + suffix + "/webview_data.lock");
                // Huawei-branded devices also check the app_hws_webview directory.
                if (isHuawei()) {
                    lockFiles.add(dataDirectory + "/app_hws_webview" + suffix + "/webview_data.lock");
                }
            } else {
                // 主进程
                String suffix = "_" + processName;
                // The main process sets no suffix and checks both the plain and the suffixed
                // directories.
                lockFiles.add(dataDirectory + "/app_webview/webview_data.lock");
                lockFiles.add(dataDirectory + "/app_webview" + suffix + "/webview_data.lock");
                if (isHuawei()) {
                    lockFiles.add(dataDirectory + "/app_hws_webview/webview_data.lock");
                    lockFiles.add(dataDirectory + "/app_hws_webview" + suffix + "/webview_data.lock");
                }
            }

            // 只处理第一个存在的锁文件
            for (String it : lockFiles) {
                File lockFile = new File(it);
                if (lockFile.exists()) {
                    tryLockOrRecreateFile(lockFile);
                    break;
                }
            }
        } catch (Exception e) {
            LoggerUtil.e("AKCHybrid", "setDataDirectorySuffix failed!", e);
        }
    }

    private static boolean isHuawei() {
        return Build.BRAND.equalsIgnoreCase("huawei");
    }

    /**
     * Opens the file read-write and tries a non-blocking lock. A lock that is acquired is released
     * at once. A null lock means another holder has it, so the file is deleted and recreated
     * empty. An error while opening or locking likewise deletes the file if present and recreates
     * it.
     */
    private static void tryLockOrRecreateFile(File lockFile) {
        LoggerUtil.d("AKCHybrid", "tryLockOrRecreateFile, file=" + lockFile);
        try (RandomAccessFile raf = new RandomAccessFile(lockFile, "rw")) {
            FileChannel channel = raf.getChannel();
            FileLock fileLock = channel.tryLock();
            if (fileLock != null) {
                LoggerUtil.d("AKCHybrid", "tryLockOrRecreateFile, succeed!");
                fileLock.close();
            } else {
                LoggerUtil.d("AKCHybrid", "tryLockOrRecreateFile, failed!");
                // delete runs first, and its result decides whether the file is recreated.
                createFileIfNeeded(lockFile,lockFile.delete());
            }
        } catch (Exception e) {
            LoggerUtil.e("AKCHybrid", "tryLockOrRecreateFile, error!", e);
            createFileIfNeeded(lockFile, lockFile.exists() && lockFile.delete());
        }
    }

    /**
     * Creates the file only when the caller's delete succeeded and the file is now absent; a
     * failed delete leaves things as they were. Errors are logged, not thrown.
     */
    private static void createFileIfNeeded(File lockFile, boolean needCreate) {
        try{
            if (needCreate && !lockFile.exists()) {
                lockFile.createNewFile();
            }
        }catch (Exception e){
            LoggerUtil.e("AKCHybrid", "createFile failed!",  e);
        }
    }

    public static void setInterceptor(Interceptor interceptor) {
        AKCHybrid.interceptor = interceptor;
    }

    public static void setHostUrl(String hostUrl) {
        AKCHybrid.hostUrl = hostUrl;
    }
}
