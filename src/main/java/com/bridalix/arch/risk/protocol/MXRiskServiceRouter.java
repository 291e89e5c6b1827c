/*
 * Resolves the risk-control service through its route path on first use and caches it.
 */
package com.bridalix.arch.risk.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * 路由到风控服务的工具类
 */
public class MXRiskServiceRouter {
    /**
     * volatile makes the double-checked read outside the lock see a fully set instance.
     */
    private static volatile IMXRiskService instance = null;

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
