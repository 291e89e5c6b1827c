/*
 * Resolves the share service from the "/service/share" route on first use and caches it.
 */
package com.bridalix.arch.share.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * 路由到分享服务的工具类
 */
public class MXShareRouter {
    private static volatile IMXShare instance = null;

    public static IMXShare get() {
        if (instance == null) {
            synchronized (MXShareRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/service/share").execute();
                    // A miss leaves instance null, so later calls try the route again.
                    if (object instanceof IMXShare) {
                        instance = (IMXShare) object;
                    }
                }
            }
        }
        return instance;
    }
}
