/*
 * Gson-mapped body of a smart audio message holding remote url, file name, duration and local
 * path, described by its file name.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

/**
 * 智能录音消息体
 */
@Keep
public class SmartAudioBody extends SmartBody {

    /**
     * 远程链接
     */
    public String url;
    /**
     * 文件名称
     */
    public String filename;
    /**
     * 录音时长
     */
    public float duration;

    /**
     * 本地路径
     */
    public String filePath;

    @Override
    public String getDescription() {
        return filename;
    }
}
