/*
 * Starts routes to the "/rn/transparent" path with up to three extras: a component name, a
 * backPressed flag and a params Bundle. Each is set by a chained setter that returns the same
 * builder.
 */
package com.bridalix.akc.protocol.app;

import android.os.Bundle;

import cn.altavik.android.rudolph.router.ActivityRouter;

/**
 * Builds routes to "/rn/transparent". The extra keys are the ones RNTransparentActivityBinder
 * reads.
 */
public class RNTransparentActivityRouter {
    /**
     * Each call returns a fresh Builder, so extras never carry over between routes.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/rn/transparent");
        }

        public Builder componentName(String componentName) {
            super.putExtra("ComponentName", componentName);
            return this;
        }

        public Builder backPressed(boolean backPressed) {
            super.putExtra("backPressed", backPressed);
            return this;
        }

        public Builder params(Bundle params) {
            super.putExtra("params", params);
            return this;
        }
    }
}
