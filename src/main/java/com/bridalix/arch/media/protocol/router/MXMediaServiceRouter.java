/*
 * Resolves the media service at its route path once and caches it in a volatile field.
 * Double-checked locking lets threads share one instance without locking after it is set.
 */
package com.bridalix.arch.media.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.media.protocol.IMXMediaService;

/**
 * 路由到mxmediaservice模块的工具类
 */
public class MXMediaServiceRouter {
    private static volatile IMXMediaService instance = null;

    public static IMXMediaService get() {
        if (instance == null) {
            synchronized (MXMediaServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph
                            .builder("/com.bridalix.arch.media.mxmediaservice")
                            .execute();

                    // A result that is not an IMXMediaService is not cached, so null is returned
                    // and later calls repeat the lookup.
                    if (object instanceof IMXMediaService) {
                        instance = (IMXMediaService) object;
                    }

                }
            }
        }
        return instance;
    }
}
