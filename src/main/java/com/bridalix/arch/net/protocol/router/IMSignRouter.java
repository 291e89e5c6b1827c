/*
 * Creates IIMSign service instances through the "/arch/net/imsign" route. newInstance builds and
 * executes a fresh route on every call, with no caching.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.bridalix.arch.net.protocol.interceptor.IIMSign;

public class IMSignRouter {
    public static IIMSign newInstance() {

        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IIMSign> {

        /**
         * Package-private, so other callers obtain it through builder().
         */
        Builder() {
            super("/arch/net/imsign");
        }
    }
}
