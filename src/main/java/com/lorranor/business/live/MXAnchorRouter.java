/*
 * Fetches the anchor service from the router on first use and caches it, using double-checked
 * locking on a volatile field.
 */
package com.lorranor.business.live;

import cn.altavik.android.rudolph.Rudolph;

public class MXAnchorRouter {
    private static volatile IAnchor instance;
    public static IAnchor get() {
        if (instance == null) {
            synchronized (MXAnchorRouter.class) {
                if (instance == null) {
                    Object service = Rudolph.builder("/com.lorranor.business.live.mxanchor").execute();
                    // If the route yields no IAnchor, instance stays null and the next call tries
                    // the lookup again.
                    if (service instanceof IAnchor) {
                        instance = (IAnchor) service;
                    }
                }
            }
        }
        return instance;
    }
}
