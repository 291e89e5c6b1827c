/*
 * Downloads one URL to a local file with OkHttp; it is configured through DownloadRequestBuilder
 * and started by the builder's execute. The constructor fills in defaults for the file name, the
 * public Downloads folder and the client. execute then checks the folder, resolves a clash with an
 * existing file by deleting it or renaming the new one, and hands the destination to
 * executeDownload, which enqueues a single call and streams the body to disk. Completion and
 * cancellation are posted to the main thread, but progress and synchronous validation failures
 * reach the callback on whichever thread produced them.
 */
package com.bridalix.android.library.kit.util.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SimpleDownloadHelper {

    // main thread handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String url;
    private String fileName;
    private File saveFolder;
    private OkHttpClient okHttpClient;
    @Nullable
    private DownloadCallback callback;
    /**
     * When true, an existing file with the same name is deleted first; otherwise the new download
     * gets a timestamp-prefixed name.
     */
    private boolean deleteFileAlreadyExist;
    /**
     * Set at the start of execute and used by costTime to report elapsed milliseconds.
     */
    private long startTime;
    /**
     * Set by the first executeDownload; any later attempt on this instance reports a repeat
     * failure instead of sending a request.
     */
    private boolean executed = false;
    private Call downloadCall;

    public SimpleDownloadHelper(DownloadRequestBuilder builder) {
        this.url = builder.url;
        if (TextUtils.isEmpty(url))
            url = "N/A";
        this.callback = builder.callback;
        this.deleteFileAlreadyExist = builder.deleteFileAlreadyExist;

        // 设置文件名
        this.fileName = builder.fileName;
        // A name is derived from the URL only when the builder gave none.
        if (TextUtils.isEmpty(this.fileName) && !TextUtils.isEmpty(url))
            this.fileName = FileHelper.getFileNameFromUrl(url);

        // 设置本地存放目录
        if (null != builder.saveFolder)
            this.saveFolder = builder.saveFolder;
        else
            this.saveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Without a supplied client, a new one is built with a 5 second connect timeout and 30
        // second read and write timeouts.
        if (null != builder.okHttpClient)
            okHttpClient = builder.okHttpClient;
        else
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
    }

    /**
     * INFO: execute download task
     */
    public void execute() {
        startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            if (null != callback){
                callback.onFinish(false, null, costTime(), "cant download from a EMPTY url!");
            }
            return;
        }
        try {
            // not exist
            if (!saveFolder.exists()) {
                // A freshly created folder cannot hold a clashing file, so the download starts
                // directly; a failed mkdirs is reported as a wrong folder.
                if (saveFolder.mkdirs()) {
                    executeDownload(new File(saveFolder, fileName));
                } else {
                    if (null != callback)
                        callback.onFinish(false, null, costTime(), "cant download into a wrong folder!");
                }
                return;
            }
            // An existing path must be a directory the app can write to; otherwise nothing is
            // requested.
            if (!(saveFolder.isDirectory() && saveFolder.canWrite())) {
                if (null != callback)
                    callback.onFinish(false, null, costTime(), "cant download into a wrong folder!");
                return;
            }
            File fileToDownload = new File(saveFolder, fileName);
            if (fileToDownload.exists() && !executed) {
                if (deleteFileAlreadyExist) {
                    if (fileToDownload.delete()) {
                        executeDownload(fileToDownload);
                    } else if (null != callback) {
                        callback.onFinish(false, null, costTime(), "cant delete the existing file!");
                    }
                } else {
                    // 重命名
                    fileName = System.currentTimeMillis() + "_" + fileName;
                    // The field itself is rewritten, so a.apk becomes the current epoch millis, an
                    // underscore and a.apk, and the stored name matches the file actually written.
                    executeDownload(new File(saveFolder, fileName));
                }
                return;
            }
            executeDownload(fileToDownload);
        } catch (Exception e) {
            // Exceptions thrown by the file checks or while starting the call are reported through
            // onFinish with the exception message.
            e.printStackTrace();
            if (null != callback) {
                callback.onFinish(false, null, costTime(), e.getMessage());
                return;
            }
        }
    }

    /**
     * INFO: cancel download
     */
    public void cancelDownload() {
        // Canceling makes OkHttp report the call through onFailure, which sends onCanceled rather
        // than onFinish; a cancel that lands while the body is streaming can instead surface as a
        // read error and a failed onFinish.
        if (null != downloadCall) {
            downloadCall.cancel();
        }
    }

    /**
     * INFO: 发起网络请求进行下载
     *
     * @param destination 本地文件名(全路径)
     */
    private void executeDownload(final File destination) {
        // This repeat failure reports a cost of 0 rather than the elapsed time.
        if (executed) {
            if (null != callback)
                callback.onFinish(false, null, 0, "repeat execute");
            return;
        }
        executed = true;
        // FORCE_NETWORK bypasses any HTTP cache, so the file comes from the server.
        Request request = new Request.Builder().url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        downloadCall = okHttpClient.newCall(request);
        // This first progress update runs synchronously on the thread that called execute, before
        // the request is enqueued.
        refreshProgress(0);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                e.printStackTrace();
                // A canceled call is told apart from a network error so that it maps to
                // onCanceled.
                if (call.isCanceled()) {
                    // 被取消
                    mainHandler.post(() -> {
                        if (null != callback) {
                            callback.onCanceled();
                        }
                    });
                    return;
                }
                mainHandler.post(() -> {
                    if (null != callback) {
                        callback.onFinish(false, null, costTime(), "download failed, error: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                byte[] buffer = new byte[4096];
                int len;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is thrown before the output stream opens, so a failed
                    // response never creates or truncates the destination file.
                    if (!response.isSuccessful())
                        throw new IOException("http code " + response.code());
                    // contentLength is -1 when the server sends no length; the ratio then goes
                    // negative and is clamped to 0 until the final 100.
                    double totalLen = response.body().contentLength();
                    fos = new FileOutputStream(destination);
                    long progress = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        progress += len;
                        // Percent is bytes so far over the total, so 2048 of 4096 gives 50; this
                        // runs on OkHttp's callback thread, not the main thread.
                        refreshProgress((int) (progress * 1.0 / totalLen * 100.0));
                    }
                    fos.flush();

                    // 宣告完成
                    refreshProgress(100);
                    mainHandler.post(() -> {
                        if (null != callback)
                            callback.onFinish(true, destination, costTime(), "download success");
                    });
                } catch (Exception e) {
                    mainHandler.post(() -> {
                        if (null != callback)
                            callback.onFinish(false, null, costTime(), "download failed, error: " + e.getMessage());
                    });
                } finally {
                    // Each stream closes in its own try, so a failure closing one still lets the
                    // other close.
                    try {
                        if (null != is)
                            is.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        if (null != fos)
                            fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Clamps the value into 0 to 100, so 130 becomes 100, and swallows listener exceptions so they
     * cannot abort the copy loop.
     */
    private void refreshProgress(int progress) {
        if (progress > 100)
            progress = 100;
        else if (progress < 0)
            progress = 0;
        try {
            if (null != callback) {
                callback.onProgress(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long costTime() {
        return System.currentTimeMillis() - startTime;
    }


    /**
     * Entry point that returns a builder holding the URL; nothing runs until the builder's execute
     * is called.
     */
    public static DownloadRequestBuilder download(String url) {
        return new DownloadRequestBuilder(url);
    }

    public static final class DownloadRequestBuilder {
        private String url;
        private File saveFolder;
        private String fileName;
        private DownloadCallback callback;
        private OkHttpClient okHttpClient;
        private boolean deleteFileAlreadyExist;

        DownloadRequestBuilder(String url) {
            this.url = url;
        }

        public DownloadRequestBuilder saveFolder(File val) {
            saveFolder = val;
            return this;
        }

        public DownloadRequestBuilder fileName(String val) {
            fileName = val;
            return this;
        }

        public DownloadRequestBuilder callback(@Nullable DownloadCallback val) {
            callback = val;
            return this;
        }

        public DownloadRequestBuilder deleteFileAlreadyExist(boolean val) {
            deleteFileAlreadyExist = val;
            return this;
        }

        /**
         * Builds the helper and starts it at once; the returned instance is the one to call
         * cancelDownload on.
         */
        public SimpleDownloadHelper execute() {
            SimpleDownloadHelper helper = new SimpleDownloadHelper(this);
            helper.execute();
            return helper;
        }
    }
}
