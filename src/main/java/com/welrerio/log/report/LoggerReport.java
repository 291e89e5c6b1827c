/*
 * Runs a background worker that polls a remote config every 30 minutes, or sooner after active(),
 * and carries out the logging tasks it returns. initWithDirectory must come first: it sets the zip
 * target, installs the log writer and starts the thread that executes run(). setAdapter supplies
 * the ids each poll needs. A type-1 task zips the matching log files, plus extra files from
 * registered zip listeners, into one reused archive, uploads it and reports a result code; a
 * type-0 task changes the log level.
 */
package com.welrerio.log.report;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.log.protocol.ILoggerWriter;
import com.welrerio.log.protocol.router.LoggerRouter;
import com.welrerio.log.protocol.router.LoggerWriterRouter;
import com.welrerio.log.report.net.APIService;
import com.welrerio.log.report.net.entity.Result;
import com.welrerio.log.report.net.entity.Task;
import com.welrerio.log.report.protocol.ExtFile;
import com.welrerio.log.report.protocol.ILoggerReport;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@Export
@Route("/akc/logger/report")
public class LoggerReport implements Runnable, ILoggerReport {
    /**
     * Set from the context's application context in initWithDirectory and used only for the
     * storage permission check.
     */
    Application application;
    /**
     * Single archive in the app data directory, deleted and rebuilt for each upload, so only one
     * zip exists at a time.
     */
    private File zipFile;
    /**
     * Time in ms when the last poll finished; 0 makes the 30 minute check pass at once, because
     * the current time minus 0 is far above 30 minutes.
     */
    private long lastActiveTime = 0;
    private Thread thread;
    /**
     * Checked by the worker before each poll and before each task; when true the loop exits.
     */
    private boolean stopped;
    /**
     * Guards initWithDirectory so a second call does not start another worker thread.
     */
    private boolean initialized;
    private IAdapter adapter;
    /**
     * Created lazily as a copy-on-write list, so the worker can iterate it while other threads add
     * listeners.
     */
    private List<OnZipListener> zipListeners;

    public LoggerReport() {
    }

    /**
     * Returns the filled zipFile, or null when no log file matches the range, the old archive
     * cannot be replaced, or writing fails; uploadLogs treats null as "no logs".
     */
    private File zipLogFiles(long beginTimes, long endTimes) {
        File[] loggerFiles = LoggerRouter.get().searchLogFiles(beginTimes, endTimes);
        if (loggerFiles == null || loggerFiles.length == 0) {
            Log.i("LoggerReport", "search, 没有找到任何日志文件！");
            return null;
        } else {
            try {
                // The archive is reused, so the old one must be removed first; if that fails the
                // method gives up.
                if (zipFile.exists() && !zipFile.delete()) {
                    Log.d("LoggerReport", "search, 文件删除失败！");
                    return null;
                }
                if (!zipFile.createNewFile()) {
                    Log.d("LoggerReport", "search, 压缩文件创建失败！");
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // Closing the stream in try-with-resources finishes the archive; any failure while
            // adding entries returns null.
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile))) {
                // logs
                for (File logFile : loggerFiles) {
                    // Each log path is stored under the log prefix, so a.log becomes log/a.log.
                    addPathToZip(zipOutputStream, logFile, "log");
                }
                Log.d("LoggerReport", "search, listeners:" + (zipListeners != null ? zipListeners.size() : 0));
                if (zipListeners != null) {
                    for (OnZipListener onZipListener : zipListeners) {
                        // Listeners are asked for extra files each time an archive is built; null
                        // or missing files are skipped.
                        for (ExtFile extFile : onZipListener.onAttachedExtFile()) {
                            Log.d("LoggerReport", "search, onAttachedExtFile:"
                                    + (extFile.getFile() != null ? extFile.getFile().getAbsolutePath() : null));
                            if (extFile.getFile() == null || !extFile.getFile().exists()) continue;

                            String base = extFile.getBase();
                            // Without a base, a directory keeps its own name as prefix (directory
                            // crash gives crash/x.txt) and a single file uses the root prefix.
                            if (TextUtils.isEmpty(base)) {
                                if (extFile.getFile().isDirectory()) {
                                    base = extFile.getFile().getName();
                                } else {
                                    base = "/";
                                }
                            }
                            addPathToZip(zipOutputStream, extFile.getFile(), base);
                        }
                    }
                }

            } catch (Exception e) {
                Log.e("LoggerReport", "search, compress Zip failed!!!", e);
                return null;
            }
            return zipFile;
        }
    }

    /**
     * Sends the result code (1 uploaded, 2 no logs, 3 upload failed, 4 no storage permission)
     * without waiting; the response is ignored.
     */
    private void reportTaskResult(String clientId, long taskId, int resultCode, String msg) {
        Log.d("LoggerReport", "taskId:" + taskId + ",result:" + resultCode + ",msg:" + msg);
        APIService.getInstance().reportResult(clientId, taskId, resultCode, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Blocks on the upload, so it must run on the worker thread: the upload emits on the main
     * thread, and blockingFirst called there would wait forever. Any exception is reported as code
     * 3.
     */
    private void uploadLogs(String clientId, Task.TaskInfo taskInfo) {
        Log.i("LoggerReport", "upload, clientId:" + clientId + ",info:" + taskInfo.toString());
        try {
            // Task times are multiplied by 1000 before the search, so a beginTime of 1,200 becomes
            // 1,200,000.
            File zipFile = zipLogFiles(taskInfo.beginTime * 1000L, taskInfo.endTime * 1000L);
            if (zipFile == null) {
                Log.d("LoggerReport", "upload, 日志不存在!");
                reportTaskResult(clientId, taskInfo.logTaskId, 2, "日志不存在");
                return;
            }

            Log.d("LoggerReport", "upload, 正在上传...");
            // A non-success reply becomes an IOException in ResponseMapping, so it lands in the
            // catch below.
            ArrayList<Result> results = APIService.getInstance().upload(clientId, taskInfo.logTaskId, zipFile).blockingFirst();
            for (Result result : results) {
                Log.d("LoggerReport", "upload, 已成功上传文件:" + result.filename);
            }
            reportTaskResult(clientId, taskInfo.logTaskId, 1, "上传成功");
        } catch (Exception e) {
            Log.e("LoggerReport", "upload, 上传日志失败！", e);
            reportTaskResult(clientId, taskInfo.logTaskId, 3, "上传失败!");
        }
    }

    /**
     * Copies one file into a new entry named prefix/name in 1024-byte chunks; a missing file is
     * logged and skipped, so the archive still completes.
     */
    private void addFileToZip(ZipOutputStream zos, File file, String prefix) throws IOException {
        if (!file.exists()) {
            Log.w("LoggerReport", "file \"" + file.getPath() + "\" not found! ");
            return;
        }

        ZipEntry entry = new ZipEntry(prefix + File.separator + file.getName());
        zos.putNextEntry(entry);
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = bis.read(buffer)) != -1) {
                zos.write(buffer, 0, length);
            }
        }
    }

    /**
     * Walks directories depth first, extending the prefix with each subdirectory name, so
     * dir/sub/f.txt under prefix p becomes p/sub/f.txt; empty directories add no entries.
     */
    private void addPathToZip(ZipOutputStream zos, File file, String prefix) throws IOException {
        Log.d("LoggerReport", "compressZip,file:" + file.getName() + ",base:" + prefix);
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be read, and that directory is then
            // skipped.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isDirectory()) {
                        addPathToZip(zos, child, prefix + "/" + child.getName());
                    } else {
                        addFileToZip(zos, child, prefix);
                    }
                }
            }
        } else {
            addFileToZip(zos, file, prefix);
        }
    }

    /**
     * Every task, level changes included, needs this permission; without it the task is reported
     * with code 4.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(application, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing; all setup happens in initWithDirectory.
     */
    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public ILoggerReport initWithDirectory(Context context, String directory) {
        if (initialized) {
            Log.w("LoggerReport", "init, 重复初始化！");
            return this;
        }
        Log.d("LoggerReport", "init, directory:" + directory);
        zipFile = new File(ContextCompat.getDataDir(context) + File.separator + "logger.zip");
        // Points LoggerRouter at a writer built for the given directory before the worker starts.
        LoggerRouter.get().setWriter(LoggerWriterRouter.get().init(directory));
        lastActiveTime = 0;
        this.application = (Application) context.getApplicationContext();
        // The thread starts only after zipFile and application are set, since run uses both.
        thread = new Thread(this);
        thread.start();
        initialized = true;
        Log.d("LoggerReport", "init, success!");
        return this;
    }

    @Override
    public ILoggerReport setAdapter(IAdapter adapter) {
        Log.d("LoggerReport", "setAdapter");
        this.adapter = adapter;
        return this;
    }

    @Override
    public void active() {
        Log.d("LoggerReport", "active");
        // Zero makes the worker's elapsed-time check pass, so it polls within about a second.
        lastActiveTime = 0L;
    }

    @Override
    public ILoggerReport addOnZipListener(OnZipListener onZipListener) {
        if (zipListeners == null) {
            zipListeners = new CopyOnWriteArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice is asked twice per archive.
        zipListeners.add(onZipListener);
        Log.d("LoggerReport", "addOnZipListener：" + onZipListener.getClass().getName() + ", size:" + zipListeners.size());
        return this;
    }


    /**
     * Sleeps in 1 second steps until 30 minutes have passed since the last poll, then fetches
     * tasks and runs them in order.
     */
    @Override
    public void run() {
        Log.d("LoggerReport", "run");
        for (; ; ) {
            try {
                if (stopped)
                    break;
                if (System.currentTimeMillis() - lastActiveTime < 30 * 60 * 1000) {
                    Thread.sleep(1000);
                    continue;
                }
                // A missing adapter or empty id retries every 15 seconds without touching
                // lastActiveTime, so no 30 minute wait is added.
                if (adapter == null) {
                    Log.e("LoggerReport", "run, adapter 未设置！");
                    Thread.sleep(15000);
                    continue;
                }

                String configKey = adapter.getUserId();
                String appId = adapter.getAppId();
                String clientId = adapter.getClientId();
                if (TextUtils.isEmpty(configKey) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(clientId)) {
                    Log.e("LoggerReport", "run, 参数错误！");
                    Thread.sleep(15000);
                    continue;
                }

                try {
                    Log.i("LoggerReport", "run, get config...");
                    // Argument order matters: APIService sends its first argument as appId and its
                    // second as clientId.
                    Task task = APIService.getInstance().getConfig(appId, clientId, configKey).blockingFirst();
                    if (task.log == null || task.log.size() <= 0) {
                        Log.i("LoggerReport", "run, 没有日志上传任务！");
                        // continue still runs the finally block, so an empty task list also
                        // restarts the 30 minute wait.
                        continue;
                    }

                    for (Task.TaskInfo taskInfo : task.log) {
                        if (stopped) {
                            Log.i("LoggerReport", "run, exit!");
                            break;
                        }
                        if (!hasStoragePermission()) {
                            reportTaskResult(clientId, taskInfo.logTaskId, 4, "没有读写权限!");
                            continue;
                        }
                        switch (taskInfo.type) {
                            case 0:
                                Log.d("LoggerReport", "run, 设置日志等级:" + taskInfo.logLevel);
                                LoggerRouter.get().setLevel(taskInfo.logLevel);
                                break;
                            case 1:
                                Log.i("LoggerReport", "run, 日志上传, status:" + taskInfo.status);
                                // Only upload tasks with status 0 or 1 run; others are skipped
                                // with no report.
                                if (taskInfo.status == 0 || taskInfo.status == 1) {
                                    uploadLogs(adapter.getClientId(), taskInfo);
                                }
                                break;
                            default:
                                Log.e("LoggerReport", "run, 未知任务类型:" + taskInfo.type);
                                break;
                        }
                    }
                } catch (Exception ex) {
                    // Failures while polling or running tasks still record the time in finally, so
                    // the next try comes 30 minutes later.
                    Log.e("LoggerReport", "run, get config error！", ex);
                } finally {
                    lastActiveTime = System.currentTimeMillis();
                }
            } catch (InterruptedException i) {
                // An interrupt is only logged; the loop keeps running.
                Log.w("LoggerReport", "Interrupted!");
            } catch (Exception e) {
                Log.e("LoggerReport", "run error!", e);
            }
        }
    }
}
