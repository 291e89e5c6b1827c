/*
 * Lazily looks up one shared DownloadService through the router, using double-checked locking on a
 * volatile field.
 */
package com.bridalix.arch.download.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * 路由到下载服务的工具类
 */
public class MxDownloadServiceRouter {
    private static volatile DownloadService instance = null;

    public static DownloadService get() {
        if (instance == null) {
            synchronized (MxDownloadServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/download").execute();
                    // A result of any other type leaves instance null, so get returns null and the
                    // next call tries again.
                    if (object instanceof DownloadService) {
                        instance = (DownloadService) object;
                    }
                }
            }
        }
        return instance;
    }
}
