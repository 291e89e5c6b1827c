package com.bridalix.arch.share.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IMXShare service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class MXShareRouter {
    private static volatile IMXShare instance;

    public static IMXShare get() {
        if (instance == null) {
            synchronized (MXShareRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/service/share").execute();
                    if (object instanceof IMXShare) {
                        instance = (IMXShare) object;
                    }
                }
            }
        }
        return instance;
    }
}
