package com.bridalix.android.library.kit.util.aliyunoss;

import androidx.annotation.Nullable;

/**
 * Description: 上传结果
 */
public class UploadFileResult {
    /**
     * 是否成功
     */
    public boolean success;

    /**
     * 是否结束。
     */
    public boolean finished;

    /**
     * 上传进度，百分比
     */
    public float progress;

    /**
     * 上传后服务端URL地址
     */
    @Nullable
    public String url;

    /**
     * 上传任务花费的总时间，单位：ms（毫秒）
     */
    public long costTime;

}
