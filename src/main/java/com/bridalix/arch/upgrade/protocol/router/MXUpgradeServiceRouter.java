/*
 * Lazily resolves the upgrade service through the Rudolph router and caches it. The volatile field
 * plus double-checked locking lets concurrent first callers perform only one lookup, while later
 * calls return the cached reference without locking.
 */
package com.bridalix.arch.upgrade.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.upgrade.protocol.IUpgradeService;

public class MXUpgradeServiceRouter {
    /**
     * 单例引用，避免重复调用{@link Rudolph#builder(String)}
     */
    private static volatile IUpgradeService instance;

    /*
    板块升级服务
     */
    public static IUpgradeService get() {
        if (instance == null) {
            synchronized (MXUpgradeServiceRouter.class) {
                if (instance == null) {
                    Object service = Rudolph.builder("/com.bridalix.arch.upgrade.mxupgradeservice").execute();
                    // If the route yields null or another type, nothing is cached, get returns
                    // null and the next call tries the lookup again.
                    if (service instanceof IUpgradeService) {
                        instance = (IUpgradeService) service;
                    }
                }
            }
        }
        return instance;
    }


}
