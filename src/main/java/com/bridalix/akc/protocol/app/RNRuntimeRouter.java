package com.bridalix.akc.protocol.app;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IRNRuntime service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class RNRuntimeRouter {
    private static volatile IRNRuntime instance;

    public static IRNRuntime get() {
        if (instance == null) {
            synchronized (RNRuntimeRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/rn/runtime").execute();
                    if (object instanceof IRNRuntime) {
                        instance = (IRNRuntime) object;
                    }
                }
            }
        }
        return instance;
    }
}
