/*
 * Resolves the net cache service at "/arch/service/net/cache" once and caches it in a volatile
 * field. Double-checked locking lets threads share one instance without locking after it is set.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.net.protocol.cache.INetCache;

/**
 * 路由到netcache模块的工具类
 */
public class MXNetCacheManagerRouter {
    private static volatile INetCache instance = null;

    public static INetCache get() {
        if (instance == null) {
            synchronized (MXNetCacheManagerRouter.class) {
                if (instance == null) {
                    Object object = Rudolph
                            .builder("/arch/service/net/cache")
                            .execute();

                    // A result that is not an INetCache is not cached, so null is returned and
                    // later calls repeat the lookup.
                    if (object instanceof INetCache) {
                        instance = (INetCache) object;
                    }

                }
            }
        }
        return instance;
    }
}
