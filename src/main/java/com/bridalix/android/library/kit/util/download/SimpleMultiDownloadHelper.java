/*
 * Downloads each URL in a list, in order, into one folder and emits a single DownloadResultEntity
 * on the Android main thread. Callers use create(), optionally saveFolder(), then download(); the
 * work runs only when the returned Observable is subscribed, on an IO scheduler, through
 * executeDownload. Items are fetched one at a time with a shared OkHttpClient built on first use.
 * Each body is streamed to a file named from its URL, and the file is then sent to the media
 * scanner. The first failure ends the batch and is reported through the entity's success, message
 * and costTime fields.
 */
package com.bridalix.android.library.kit.util.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SimpleMultiDownloadHelper {

    private static final String TAG = "SimpleMultiDownloadHelper";

    private List<String> urls;

    private File saveFolder;

    private OkHttpClient okHttpClient;

    /**
     * Set by download() and read by executeDownload(), so costTime counts from the download()
     * call, not from subscription, and covers every item handled so far.
     */
    private long startTime;

    public static SimpleMultiDownloadHelper create(List<String> urls) {
        return new SimpleMultiDownloadHelper(urls);
    }

    private SimpleMultiDownloadHelper(List<String> urls) {
        this.urls = urls;
        // Defaults to the public Downloads directory; saveFolder() replaces it and may pass null,
        // which makes executeDownload return the entity unfilled.
        this.saveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public SimpleMultiDownloadHelper saveFolder(File saveFolder) {
        this.saveFolder = saveFolder;
        return this;
    }

    public Observable<DownloadResultEntity> download() {
        startTime = System.currentTimeMillis();
        // The whole list is one emission, so the map runs once and loops over all URLs on the IO
        // thread.
        return Observable.just(urls)
                .subscribeOn(MXSchedulers.io())
                .observeOn(MXSchedulers.io())
                .map(this::executeDownload)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @WorkerThread
    private DownloadResultEntity executeDownload(List<String> allSrc) {
        DownloadResultEntity resultEntity = new DownloadResultEntity();
        // Null or empty input returns the entity without setting success or costTime.
        if (null == allSrc || allSrc.isEmpty()) {
            return resultEntity;
        }

        for (String itemSrc : allSrc) {
            String fileName = FileHelper.getFileNameFromUrl(itemSrc);

            // The folder checks repeat for each item; a missing folder that cannot be created
            // stops the batch before this item is fetched.
            if (null == saveFolder) {
                return resultEntity;
            }

            if (!saveFolder.exists()) {
                boolean mkdirsSuccess = false;
                try {
                    mkdirsSuccess = saveFolder.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!mkdirsSuccess) {
                    return resultEntity;// save folder is NOT available
                }
            }

            File saveFile = null;
            try {
                saveFile = new File(saveFolder, fileName);
                // An existing file with the same name is removed so the download writes a fresh
                // copy.
                if (saveFile.exists()) {
                    saveFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == saveFile) {
                return resultEntity;
            }

            // Added before the request, so a file whose download fails still appears in
            // downloadedFiles.
            resultEntity.downloadedFiles.add(saveFile);

            Request request = new Request.Builder().url(itemSrc).build();

            // Built once per helper and reused for every later item; connecting times out after 5
            // s, reading and writing after 15 s.
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .build();
            }

            Call call = okHttpClient.newCall(request);

            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                Response response = call.execute();
                // A non-2xx status closes the response and is thrown as an IOException such as
                // "HTTP 404", so it takes the same failure path as network errors.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }

                byte[] buf = new byte[4096];
                int len;
                inputStream = response.body().byteStream();
                outputStream = new FileOutputStream(saveFile);
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();

                // update file to gallery, so that user could see it
                Uri uri = Uri.fromFile(saveFile);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                Ctx.get().sendBroadcast(localIntent);

                Log.i(TAG, fileName + " 下载完成");
            } catch (Exception e) {
                // Any failure stops the loop here; later URLs are never requested.
                e.printStackTrace();
                resultEntity.success = false;
                resultEntity.costTime = System.currentTimeMillis() - startTime;
                resultEntity.message = e.getMessage();
                return resultEntity;
            } finally {
                // Both streams are closed after success and after failure; errors while closing
                // are ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Reached only when every URL was written without an exception.
        resultEntity.success = true;
        resultEntity.costTime = System.currentTimeMillis() - startTime;

        return resultEntity;
    }

}
