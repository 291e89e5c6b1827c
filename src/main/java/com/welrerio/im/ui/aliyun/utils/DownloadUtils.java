/*
 * Downloads a URL with OkHttp into a file in a fixed storage directory and reports to a listener.
 * download enqueues the request. Non-2xx codes and network errors go straight to onFail, and a
 * successful body is streamed to disk in 8 KB chunks. Listener methods are called from OkHttp's
 * background threads, so callers must post any UI work themselves. One shared instance holds the
 * client and the target directory.
 */
package com.welrerio.im.ui.aliyun.utils;

import androidx.annotation.NonNull;

import com.welrerio.im.basic.protocol.IMLogger;
import com.bridalix.arch.storage.protocol.MXStorageRouter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
    private static DownloadUtils instance;
    private final OkHttpClient okHttpClient;
    /**
     * Resolved once when the instance is built; every download writes into this directory under
     * the given file name.
     */
    public final String filePath = MXStorageRouter.get().getDirectory(0);
    private static final String TAG = "DownloadUtils";

    /**
     * Builds the instance on the first call; later calls reuse it and its OkHttpClient.
     */
    public static DownloadUtils getInstance() {
        if (instance == null) instance = new DownloadUtils();
        return instance;
    }

    public DownloadUtils() {
        // A connection must open within 10 seconds, and each read may wait at most 20 seconds.
        okHttpClient = new OkHttpClient()
                .newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public void download(final String url, final String fileName, final DownloadListener downloadListener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                downloadListener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // A 404, for example, becomes onFail("HTTP 404"). The response is closed here
                // because its body is never read.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    downloadListener.onFail("HTTP " + code);
                    return;
                }
                writeResponseToDisk(fileName, response, downloadListener);
            }
        });
    }

    private void writeResponseToDisk(String fileName, Response response, DownloadListener downloadListener) {
        InputStream inputStream = response.body().byteStream();
        // OkHttp reports -1 when the length is unknown. No percentage is reported below in that
        // case.
        long total = response.body().contentLength();
        writeFileFromIS(fileName, inputStream, total, downloadListener);
    }

    /**
     * Calls onStart, then onProgress zero or more times, then onFinish after the whole stream is
     * copied, or onFail on an IOException.
     */
    private void writeFileFromIS(String fileName, InputStream is, long total, DownloadListener downloadListener) {
        downloadListener.onStart();
        File file = new File(filePath, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        OutputStream os = null;
        try {
            // FileOutputStream truncates any existing file of the same name, so a repeat download
            // replaces the old content.
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte[] data = new byte[8192];
            int len;
            long sum = 0;
            while ((len = is.read(data, 0, data.length)) != -1) {
                os.write(data, 0, len);
                sum += len;
                if (total > 0) {
                    // Computed in long, e.g. sum 4096 of total 16384 gives 25. This is skipped
                    // when the length is 0 or unknown.
                    int progress = (int) (sum * 100 / total);
                    downloadListener.onProgress(progress);
                }
            }
            downloadListener.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            IMLogger.e(TAG, "writeFileFromIS", e);
            downloadListener.onFail("IOException");
        } finally {
            // Each stream is closed in its own try, so a failing input close still lets the output
            // be closed.
            try {
                is.close();
            } catch (IOException e) {
                IMLogger.e(TAG, "writeFileFromIS", e);
            }

            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                IMLogger.e(TAG, "writeFileFromIS", e);
            }
        }
    }

    /**
     * onProgress receives the percentage from writeFileFromIS, not a byte count, and onFinish
     * receives the absolute path of the written file.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int currentLength);

        void onFinish(String localPath);

        void onFail(String errorInfo);
    }
}
