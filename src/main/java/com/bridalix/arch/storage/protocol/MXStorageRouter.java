/*
 * Resolves the storage service from the "/arch/storage" route once and reuses it.
 */
package com.bridalix.arch.storage.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * 路由到存储服务的工具类
 */
public class MXStorageRouter {
    private static volatile IMXStorage instance = null;

    public static IMXStorage get() {
        if (instance == null) {
            // The class lock lets one thread at a time run the lookup; the second null check
            // inside skips it once it is set.
            synchronized (MXStorageRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/arch/storage").execute();
                    if (object instanceof IMXStorage) {
                        instance = (IMXStorage) object;
                    }
                }
            }
        }
        return instance;
    }
}
