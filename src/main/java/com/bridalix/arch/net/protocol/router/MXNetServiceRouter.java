/*
 * Resolves the net service at "/arch/service/net" once and caches it in a volatile field.
 * Double-checked locking lets threads share one instance without locking after it is set.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.net.protocol.INetService;

/**
 * 路由到netservice模块的工具类
 */
public class MXNetServiceRouter {
    private static volatile INetService instance = null;

    public static INetService get() {
        if (instance == null) {
            synchronized (MXNetServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph
                            .builder("/arch/service/net")
                            .execute();

                    // A result that is not an INetService is not cached, so null is returned and
                    // later calls repeat the lookup.
                    if (object instanceof INetService) {
                        instance = (INetService) object;
                    }

                }
            }
        }
        return instance;
    }
}
