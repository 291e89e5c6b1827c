/*
 * Lazily resolves IMediaService through the route "/mediaservice", using double-checked locking on
 * a volatile field so concurrent callers share one instance. If the route yields no IMediaService,
 * null is returned and the lookup is retried on the next call.
 */
package com.velvovio.lib.mediapreview.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.velvovio.lib.mediapreview.protocol.IMediaService;

public class MediaServiceRouter {
    private static volatile IMediaService instance;

    public static IMediaService getService() {
        if (instance == null) {
            synchronized (MediaServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/mediaservice").build().execute();
                    if (object instanceof IMediaService) {
                        instance = (IMediaService) object;
                    }
                }
            }
        }
        return instance;
    }
}
