package com.bridalix.akc.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.protocol.IAKCRouter;

/**
 * Routes to the IAKCRouter service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class AKCRouter {
    private static volatile IAKCRouter instance;

    public static IAKCRouter get() {
        if (instance == null) {
            synchronized (AKCRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.akc.router.akcrouterimpl").execute();
                    if (object instanceof IAKCRouter) {
                        instance = (IAKCRouter) object;
                    }
                }
            }
        }
        return instance;
    }
}
