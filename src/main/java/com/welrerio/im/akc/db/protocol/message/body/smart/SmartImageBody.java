/*
 * Gson-mapped body of a smart image message holding remote url, file name, width, height and local
 * path, described by its file name.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

/**
 * 智能图片消息体
 */
@Keep
public class SmartImageBody extends SmartBody {

    /**
     * 远程链接
     */
    public String url;
    /**
     * 文件名称
     */
    public String filename;
    /**
     * 宽
     */
    public int imageWidth;
    /**
     * 高
     */
    public int imageHeight;

    /**
     * 本地路径
     */
    public String filePath;

    @Override
    public String getDescription() {
        return filename;
    }
}
