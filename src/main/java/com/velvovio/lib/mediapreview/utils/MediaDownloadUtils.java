/*
 * Download helpers: directory preparation, file naming from a URL and the listener contract that
 * MediaDownloadCallback reports to.
 */
package com.velvovio.lib.mediapreview.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * 提供文件下载工具类
 */

public class MediaDownloadUtils {
    private final OkHttpClient okHttpClient;

    private MediaDownloadUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 判断文件夹是否存在，不存在则新建
     */
    final String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);

        // mkdirs is false when the directory exists or can't be made; createNewFile then acts only
        // if nothing is at that path.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }
    /**
     * 根据url获取文件名
     */
    @NonNull
    public static String getNameFromUrl(String url) {
        // Without '/' the index is -1, so the whole URL is returned; any query string is kept.
        return url.substring(url.lastIndexOf("/") + 1);
    }
    public interface OnDownloadListener {
        void onDownloadSuccess(String path);
        void onDownloading(int progress);
        void onDownloadFailed();
    }
}
