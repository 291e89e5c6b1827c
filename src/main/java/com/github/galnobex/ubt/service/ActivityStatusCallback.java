package com.github.galnobex.ubt.service;

/**
 * 前后台切换的回调
 */
public interface ActivityStatusCallback {

    /**
     * 回到app
     */
    void onAppForeground();

    /**
     * 切入后台
     */
    void onAppBackground();

}
