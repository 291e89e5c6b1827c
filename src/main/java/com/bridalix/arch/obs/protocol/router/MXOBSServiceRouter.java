/*
 * Resolves the OBS upload service once through its route path and caches it statically.
 */
package com.bridalix.arch.obs.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.obs.protocol.IMXOBSService;

/**
 * 路由到OBS上传服务的工具类
 */
public class MXOBSServiceRouter {
    private static volatile IMXOBSService instance = null;

    public static IMXOBSService get() {
        if (instance == null) {
            synchronized (MXOBSServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.arch.obs.mxobsservice").execute();
                    // If the route yields nothing of this type, instance stays null: get returns
                    // null and the next call routes again.
                    if (object instanceof IMXOBSService) {
                        instance = (IMXOBSService) object;
                    }
                }
            }
        }
        return instance;
    }
}
