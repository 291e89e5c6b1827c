package com.bridalix.arch.risk.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IMXRiskService service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class MXRiskServiceRouter {
    private static volatile IMXRiskService instance;

    public static IMXRiskService get() {
        if (instance == null) {
            synchronized (MXRiskServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.arch.risk.mxriskservice").execute();
                    if (object instanceof IMXRiskService) {
                        instance = (IMXRiskService) object;
                    }
                }
            }
        }
        return instance;
    }
}
