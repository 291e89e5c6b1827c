/*
 * Gives a builder for navigating to RealAwardActivity, whose constructor passes a fixed route path
 * to ActivityRouter.Builder.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class RealAwardActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.activity.realawardactivity");
        }

    }
}
