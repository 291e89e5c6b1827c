package com.bridalix.akc.protocol.poster;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IAkcPosterService service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class AkcPosterServiceRouter {
    private static volatile IAkcPosterService instance;

    public static IAkcPosterService get() {
        if (instance == null) {
            synchronized (AkcPosterServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/akc/service/poster").execute();
                    if (object instanceof IAkcPosterService) {
                        instance = (IAkcPosterService) object;
                    }
                }
            }
        }
        return instance;
    }
}
