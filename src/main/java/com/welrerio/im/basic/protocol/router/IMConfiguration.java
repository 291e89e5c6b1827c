/*
 * Builds a router request for the "/im/config" service on every call and caches nothing, unlike
 * the singleton lookups beside it.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.basic.protocol.IConfiguration;

public class IMConfiguration {

    public static IConfiguration newInstance() {

        return builder()
                .build()
                .execute();
    }

    public static Builder builder() {
        return new Builder();
    }


    public static class Builder extends ServiceRouter.Builder<Builder, IConfiguration> {

        /**
         * Package-private, so callers go through builder().
         */
        Builder() {
            super("/im/config");
        }

    }
}
