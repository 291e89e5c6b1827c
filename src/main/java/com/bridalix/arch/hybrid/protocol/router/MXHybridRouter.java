/*
 * Resolves the "/hybrid" route on first use and caches it as an IHybrid, using double-checked
 * locking on a volatile field.
 */
package com.bridalix.arch.hybrid.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.hybrid.protocol.IHybrid;

public class MXHybridRouter {
    private static volatile IHybrid mInstance;

    public static IHybrid get() {
        if (mInstance == null) {
            synchronized (MXHybridRouter.class) {
                if (mInstance == null) {
                    Object o = Rudolph.builder("/hybrid").execute();
                    // If the route yields null or some other type, nothing is cached. get then
                    // returns null, and the next call tries the lookup again.
                    if (o instanceof IHybrid) {
                        mInstance = (IHybrid) o;
                    }
                }
            }
        }
        return mInstance;
    }
}
