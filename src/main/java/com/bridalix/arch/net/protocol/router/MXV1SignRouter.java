/*
 * Creates IMXV1Sign service instances through the "/arch/net/sign/v1" route. newInstance builds
 * and executes a fresh route on every call, with no caching.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.bridalix.arch.net.protocol.interceptor.IMXV1Sign;

public class MXV1SignRouter {
    public static IMXV1Sign newInstance() {

        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IMXV1Sign> {

        /**
         * Package-private, so other callers obtain it through builder().
         */
        Builder() {
            super("/arch/net/sign/v1");
        }
    }
}
