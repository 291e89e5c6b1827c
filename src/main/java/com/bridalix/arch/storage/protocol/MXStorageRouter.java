package com.bridalix.arch.storage.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IMXStorage service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class MXStorageRouter {
    private static volatile IMXStorage instance;

    public static IMXStorage get() {
        if (instance == null) {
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
