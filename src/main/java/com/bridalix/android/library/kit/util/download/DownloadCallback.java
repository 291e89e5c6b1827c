package com.bridalix.android.library.kit.util.download;

import java.io.File;

/**
 * SimpleDownloadHelper delivers onFinish and onCanceled on the main thread, while onProgress
 * arrives on the caller's thread or a network thread.
 */
public interface DownloadCallback {
    /**
     * INFO: download finish
     * @param success whether download success
     * @param fileSaved file saved into disk, null if download failed
     * @param costTime cost time in millis
     * @param detailMsg return detail message
     */
    void onFinish(boolean success, File fileSaved, long costTime, String detailMsg);

    /**
     * INFO: download progress
     * @param percent from 0-100
     */
    void onProgress(int percent);

    /**
     * INFO: download canceled
     */
    default void onCanceled(){
    }
}
