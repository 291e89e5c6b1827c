package com.bridalix.arch.download.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the DownloadService service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class MxDownloadServiceRouter {
    private static volatile DownloadService instance;

    public static DownloadService get() {
        if (instance == null) {
            synchronized (MxDownloadServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/download").execute();
                    if (object instanceof DownloadService) {
                        instance = (DownloadService) object;
                    }
                }
            }
        }
        return instance;
    }
}
