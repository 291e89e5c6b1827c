package com.bridalix.akc.protocol.home;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IAkcHome service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class AkcHomeRouter {
    private static volatile IAkcHome instance;

    public static IAkcHome get() {
        if (instance == null) {
            synchronized (AkcHomeRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.akc.home.akchome").execute();
                    if (object instanceof IAkcHome) {
                        instance = (IAkcHome) object;
                    }
                }
            }
        }
        return instance;
    }
}
