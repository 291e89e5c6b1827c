package com.example.lib_aliyunsdk.share;

import android.app.Activity;

/**
 * Implemented by the host to start downloading the given video data.
 */
public interface VideoDownloadCallback {
    /**
     * 开始下载
     * @param activity 当前Activity
     * @param data 分享数据对象
     */
    void startDownload(Activity activity, VideoData data);
}
