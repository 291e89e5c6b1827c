/*
 * Starts routes to the "/rn" path. Each builder setter stores one extra under a fixed key and
 * returns the builder itself, so calls can be chained.
 */
package com.bridalix.akc.protocol.app;

import android.os.Bundle;

import cn.altavik.android.rudolph.router.ActivityRouter;

/**
 * Builds routes to "/rn". The extra keys are the ones RNActivityBinder reads.
 */
public class RNActivityRouter {
    /**
     * A new Builder for each call keeps extras from carrying over between routes.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/rn");
        }

        public Builder componentName(String componentName) {
            super.putExtra("ComponentName", componentName);
            return this;
        }

        public Builder params(Bundle params) {
            super.putExtra("params", params);
            return this;
        }
    }
}
