package com.bridalix.arch.obs.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.obs.protocol.IMXOBSService;

/**
 * Routes to the IMXOBSService service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class MXOBSServiceRouter {
    private static volatile IMXOBSService instance;

    public static IMXOBSService get() {
        if (instance == null) {
            synchronized (MXOBSServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.arch.obs.mxobsservice").execute();
                    if (object instanceof IMXOBSService) {
                        instance = (IMXOBSService) object;
                    }
                }
            }
        }
        return instance;
    }
}
