/*
 * Resolves the gateway service once through the Rudolph router and caches it in a static field,
 * using double-checked locking so that concurrent callers share a single instance.
 */
package com.bridalix.arch.gateway.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.gateway.protocol.IGateway;

public class MXGatewayRouter {


    /**
     * Volatile, so a thread that reads the field outside the lock sees a fully published
     * reference.
     */
    private volatile static IGateway instance;

    public static IGateway get() {
        if (null == instance) {
            synchronized (MXGatewayRouter.class) {
                if (null == instance) {
                    Object obj = Rudolph.builder("/arch/gateway").execute();
                    // If the route yields nothing or something other than an IGateway, the field
                    // stays null, get returns null, and the next call tries the lookup again.
                    if (obj instanceof IGateway) {
                        instance = (IGateway) obj;
                    }
                }
            }
        }
        return instance;
    }

}
