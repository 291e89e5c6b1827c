package com.welrerio.im.ui.aliyun.utils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A video of the video service: the address of its file.
 */
@Keep
public class VideoInfo implements Serializable {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
