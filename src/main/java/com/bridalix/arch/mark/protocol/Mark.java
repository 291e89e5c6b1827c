/*
 * Looks up the implementation registered at the "/mark" route once and caches it in a volatile
 * field. Double-checked locking on the class means concurrent first callers run a single lookup.
 */
package com.bridalix.arch.mark.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * 路由到mark模块的工具类
 */
public class Mark {
    private static volatile IMark instance = null;

    public static IMark get() {
        if (instance == null) {
            synchronized (Mark.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/mark").execute();
                    // Any other result leaves the field null, so null is returned and the next
                    // call retries the lookup.
                    if (object instanceof IMark) {
                        instance = (IMark) object;
                    }
                }
            }
        }
        return instance;
    }
}
