package com.github.galnobex.protocol_ui;

/**
 * 文件上传模式
 */
public @interface EUploadFileMode {
    /**
     * 默认压缩，上传过程压缩
     */
    int DEFAULT_COMPRESS = 0;
    /**
     * 已经压缩过的资源直接上传
     */
    int RESOURCE = 1;

}
