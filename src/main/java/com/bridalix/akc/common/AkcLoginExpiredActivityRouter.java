/*
 * Builds an activity route to the /loginExpired path through the router's ActivityRouter builder.
 */
package com.bridalix.akc.common;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AkcLoginExpiredActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * The constructor is package-private, so callers start with builder().
         */
        Builder() {
            super("/loginExpired");
        }
    }
}
