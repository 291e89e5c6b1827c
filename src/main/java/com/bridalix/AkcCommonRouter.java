/*
 * Lazily resolves the IAkcCommon service through a Rudolph route lookup and caches it in a static
 * field, using double-checked locking. If the lookup yields anything else, get returns null and
 * the next call tries again.
 */
package com.bridalix;

import cn.altavik.android.rudolph.Rudolph;

public class AkcCommonRouter {
    /**
     * Volatile so that threads on the unlocked first check see a fully published reference once
     * another thread assigns it.
     */
    private static volatile IAkcCommon instance;

    public static IAkcCommon get() {
        if (instance == null) {
            synchronized (AkcCommonRouter.class) {
                if (instance == null) {
                    Object object = Rudolph
                            .builder("/com.bridalix.akccommon")
                            .execute();
                    // Also false when the lookup returns null, which leaves instance null for a
                    // later retry.
                    if (object instanceof IAkcCommon) {
                        instance = (IAkcCommon) object;
                    }
                }
            }
        }
        return instance;
    }
}
