package com.github.galnobex.protocol_ui;

/**
 * Levels run from lowest quality (0) up to the original image (3).
 */
public @interface ECompressType {
    /**
     * 普清
     * 480P
     */
    int HD_480P = 0;
    /**
     * 高清
     * 720P
     */
    int HD_720P = 1;
    /**
     * 超清
     * 1080P
     */
    int HD_1080P = 2;
    /**
     * 原图
     */
    int HD_ORIGIN = 3;
}
