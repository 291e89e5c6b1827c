/*
 * Runs a background thread that polls a server for log tasks keyed by package name, app key and
 * user code. A level task changes LoggerReport's minimum level. An upload task zips the log files
 * inside a time window, plus files supplied by listeners, and uploads the archive. Each outcome is
 * reported to the server and stored in LoggerTasks, so a finished task is skipped on later polls.
 * The constructor reads LoggerReport's context, so LoggerReport must already hold the application
 * before an Uploader is built.
 */
package com.welrerio.logger;

import android.text.TextUtils;
import android.util.Log;

import com.welrerio.logger.net.APIService;
import com.welrerio.logger.net.entity.Result;
import com.welrerio.logger.net.entity.Task;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Uploader implements Runnable {
    /**
     * Checked before each poll and between tasks to end the loop.
     */
    private boolean stopped;
    private Thread thread;
    private String packageName;
    private String appKey;
    /**
     * Sources of extra files added to each zip; when null, only log files are zipped.
     */
    private List<Listener> listeners;

    /**
     * Maps each extra file to the directory name it is placed under in the zip; an empty name adds
     * no prefix.
     */
    public interface Listener {
        Map<File, String> getFiles();
    }

    Uploader(String appKey) {
        this.packageName = "";
        this.packageName = LoggerReport.getContext().getApplicationContext().getPackageName();
        this.appKey = appKey;
    }

    void start2() {
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public void run() {
        while (true) {
            if (this.stopped) {
                return;
            }
            try {
                String userCode = LoggerReport.getUserCode2();
                // With no app key or user code there is nothing to query, so it waits 2 s and then
                // the finally block adds the usual 30-minute wait.
                if (TextUtils.isEmpty(this.appKey) || TextUtils.isEmpty(userCode)) {
                    Thread.sleep(2000);
                } else {
                    Task task = (Task) APIService.getInstance().getTasks(this.packageName, this.appKey, userCode).c();
                    if (task.log == null || task.log.size() == 0) {
                        Log.d("Uploader", "\u6ca1\u6709\u4efb\u4f55\u65e5\u5fd7\u4e0a\u4f20\u4efb\u52a1\uff01");
                    } else {
                        Iterator it = task.log.iterator();
                        while (it.hasNext()) {
                            Task.TaskInfo taskInfo = (Task.TaskInfo) it.next();
                            if (this.stopped) {
                                break;
                            }
                            // Type 0 carries a new minimum log level; type 1 is an upload request,
                            // handled only while its status is 0 or 1.
                            switch (taskInfo.type) {
                                case 0:
                                    LoggerReport.setLevel(taskInfo.logLevel);
                                    break;
                                case 1:
                                    if (taskInfo.status == 0 || taskInfo.status == 1) {
                                        handleTask(taskInfo);
                                    }
                                    break;
                                default:
                                    Log.e("Uploader", "unknown type:" + taskInfo.type);
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a null task, is logged and the loop goes on after the
                // usual wait.
                Log.e("Uploader", "get config failed!", e);
            } finally {
                // Poll again after 30 minutes
                try {
                    // 1800000 ms; an interrupt only shortens this wait and does not stop the loop.
                    Thread.sleep(1800000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Codes used here: 1 uploaded, 2 no logs, 3 failed; storing the code in LoggerTasks makes
     * handleTask skip this id later.
     */
    private void reportResult(long id, int result, String msg) {
        Log.d("Uploader", "taskId:" + id + ",result:" + result + ",msg:" + msg);
        APIService.getInstance().reportResult(this.appKey, id, result, msg).b(Schedulers.b()).a(Schedulers.b()).l();
        LoggerTasks.getInstance().setResult(id, result);
    }

    private void handleTask(Task.TaskInfo taskInfo) {
        // A nonzero stored result means the task already ended with code 1, 2 or 3, so repeated
        // polls do not upload again.
        int processed = LoggerTasks.getInstance().getResult(taskInfo.logTaskId);
        if (processed != 0) {
            Log.d("Uploader", "任务已处理! task:" + taskInfo.logTaskId + ",code:" + processed);
            return;
        }
        try {
            // Task times are in seconds and become millisecond bounds, e.g. 1700 becomes 1700000.
            File zip = zipLogs(taskInfo.beginTime * 1000L, taskInfo.endTime * 1000L);
            // zipLogs returns null both when no log files match and when the zip cannot be built,
            // and both cases are reported as code 2.
            if (zip == null) {
                reportResult(taskInfo.logTaskId, 2, "日志不存在");
                return;
            }
            Iterator it = ((ArrayList) APIService.getInstance().upload(this.appKey, taskInfo.logTaskId, zip).c()).iterator();
            while (it.hasNext()) {
                Log.d("Uploader", "已成功上传文件:" + ((Result) it.next()).filename);
            }
            reportResult(taskInfo.logTaskId, 1, "上传成功");
        } catch (Exception e) {
            Exception e2 = e;
            Log.e("Uploader", "上传日志失败！", e2);
            reportResult(taskInfo.logTaskId, 3, "上传失败");
        }
    }

    private File zipLogs(long beginTime, long endTime) {
        // Entries of the log directory are selected through Uploader$1, built with the millisecond
        // window.
        File[] logFiles = LogUtil.getInstance().getLogDir().listFiles(new Uploader$1(this, beginTime, endTime));
        if (logFiles == null || logFiles.length == 0) {
            Log.i("Uploader", "没有找到任何日志文件！");
            return null;
        }
        // The zip sits beside the log directory under a fixed name, so each task replaces the
        // previous archive.
        File zip = new File(LogUtil.getInstance().getLogDir().getParent() + File.separator + "logger.zip");
        try {
            // If an old zip cannot be deleted, the task stops here rather than writing into the
            // stale file.
            if (zip.exists() && !zip.delete()) {
                Log.d("Uploader", "文件删除失败！");
                return null;
            } else if (zip.createNewFile()) {
                // try-with-resources closes the stream, which finishes the archive before it is
                // returned.
                try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zip))) {
                    for (File folder : logFiles) {
                        // Matched log files and directories go under a top-level "log" path.
                        addToZip(zipOutputStream, folder, "log");
                    }
                    if (this.listeners != null) {
                        for (Listener listener : this.listeners) {
                            for (Map.Entry<File, String> entry : listener.getFiles().entrySet()) {
                                // Null or missing files are skipped without failing the zip.
                                if (entry.getKey() != null && ((File) entry.getKey()).exists()) {
                                    String dir = (String) entry.getValue();
                                    // A nonempty value gets a trailing slash so it acts as a
                                    // directory prefix.
                                    if (!TextUtils.isEmpty(dir)) {
                                        dir = dir + "/";
                                    }
                                    addToZip(zipOutputStream, (File) entry.getKey(), dir + ((File) entry.getKey()).getName());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A write failure returns null; the partial file stays on disk until the next
                    // task deletes it.
                    Log.e("Uploader", "compress Zip failed!!!", e);
                    return null;
                }
                return zip;
            } else {
                Log.d("Uploader", "压缩文件创建失败！");
                return null;
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * A plain file is written under zipName; a directory is walked recursively without its own
     * name, e.g. a matched directory's a.txt becomes log/a.txt and its subdirectory sub gives
     * log/sub/b.txt.
     */
    private void addToZip(ZipOutputStream z, File folder, String zipName) throws IOException {
        if (!folder.isDirectory()) {
            writeEntry(z, folder, zipName);
        } else {
            for (File file : folder.listFiles()) {
                if (file.isDirectory()) {
                    addToZip(z, file, zipName + "/" + file.getName());
                } else {
                    writeEntry(z, file, zipName);
                }
            }
        }
    }

    private void writeEntry(ZipOutputStream out, File file, String parent) throws IOException {
        if (file.exists()) {
            // Entry names join parent and file name with File.separator, which is "/" on Android.
            out.putNextEntry(new ZipEntry(parent + File.separator + file.getName()));
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            // Copies in 1 KB chunks until read returns -1 at end of file.
            byte[] bytes = new byte[1024];
            while (true) {
                int len = bufferedInputStream.read(bytes);
                if (len == -1) {
                    break;
                }
                out.write(bytes, 0, len);
            }
            bufferedInputStream.close();
            return;
        }
        // A file that vanished is only logged, and the zip is still produced without it.
        Log.w("Uploader", "file \"" + file.getPath() + "\" not found! ");
    }
}
