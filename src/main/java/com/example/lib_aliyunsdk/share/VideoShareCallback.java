package com.example.lib_aliyunsdk.share;

import android.app.Activity;

/**
 * Share hook; the meaning of the returned boolean is left to implementers.
 */
public interface VideoShareCallback {
    /**
     * 开始分享
     * @param activity 当前Activity
     * @param data 分享数据对象
     */
    boolean share(Activity activity, VideoData data);
}
