/*
 * Streams an HTTP response body into a file under a fixed folder on external storage and reports
 * progress to a DownloadListener. DownloadCallback calls saveResponse after a successful response.
 * saveResponse takes the body stream and its declared length and passes them to writeStream, which
 * copies in 8 KB chunks. The listener sees onStart, then one onProgress per chunk read, then
 * onSuccess if the copy finishes or onError if an IOException stops it.
 */
package com.example.lib_aliyunsdk.utils;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

public class DownloadUtils {

    private final OkHttpClient client;
    public final String downloadDir;
    /**
     * Size of both the read buffer and each read call: 8192 bytes.
     */
    private static int bufferSize = 1024 * 8;

    static {
        Exist.started();
    }

    public DownloadUtils() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Connect timeout is 10 s and read timeout is 20 s for calls made through this client.
        client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Root folder for every saved file; writeStream resolves saveFilePath against it.
        downloadDir = Environment.getExternalStorageDirectory() + "/akucun/download/";
    }

    /**
     * @param response     网络请求的返回值，接下来我们需要把它写到文件中。
     */
    final void saveResponse(String saveFilePath, okhttp3.Response response, final DownloadListener l) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        InputStream inputStream = response.body().byteStream();
        // contentLength() is -1 when the server sends no length, and writeStream then reports a
        // progress of 0 for every chunk.
        writeStream(saveFilePath, inputStream, response.body().contentLength(), l);
    }

    private void writeStream(String saveFilePath, InputStream inputStream, long length, final DownloadListener l) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        l.onStart();
        // saveFilePath is relative to downloadDir; any missing parent folders are created next.
        File file = new File(downloadDir, saveFilePath);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        long total = 0;
        OutputStream outputStream = null;
        try {
            //从inputStream读取二进制数据，写入到outpuStream中，就可以完成文件的复制
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[bufferSize];

            int len;
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                outputStream.write(buffer, 0, len);
                total += len;
                // Integer percent from the running total, e.g. 8192 of 20000 bytes gives 819200 /
                // 20000 = 40; long arithmetic keeps total*100 from overflowing int on large files.
                int progress = length > 0 ? (int) (total * 100 / length) : 0;
                l.onProgress(progress);
            }
            l.onSuccess(file.getAbsolutePath());
        } catch (final IOException e) {
            e.printStackTrace();
            // Only this fixed text reaches the listener; the exception detail goes to the stack
            // trace.
            l.onError("IOException");
        } finally {
            // Both streams are closed here whatever happened, so the response body is released
            // even after a write failure.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String path);

        void onError(String message);
    }
}
