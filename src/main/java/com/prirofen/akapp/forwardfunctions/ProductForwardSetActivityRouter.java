/*
 * Supplies a builder aimed at one fixed route path. Callers get it from builder() and then use the
 * inherited ActivityRouter.Builder methods to configure and start it.
 */
package com.prirofen.akapp.forwardfunctions;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ProductForwardSetActivityRouter {

    public static ProductForwardSetActivityRouter.Builder builder() {
        return new ProductForwardSetActivityRouter.Builder();
    }

    public static class Builder extends ActivityRouter.Builder<ProductForwardSetActivityRouter.Builder> {

        Builder() {
            super("/com.prirofen.akapp.forwardfunctions.productforwardsetactivity");
        }

    }
}
