/*
 * Builds an ActivityRouter for GuideActivity's route path. It optionally adds the two extras that
 * GuideActivityBinder reads back.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.prirofen.akapp.business.start.entity.PowerScreenVO;

/**
 * Builds routes to GuideActivity. The keys are the ones GuideActivityBinder reads.
 */
public class GuideActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            // The route path string that identifies GuideActivity to the router.
            super("/com.prirofen.akapp.activity.guideactivity");
        }

        public Builder autoLoginFailed(boolean autoLoginFailed) {
            // Each setter returns the builder, so calls can be chained.
            super.putExtra("autoLoginFailed", autoLoginFailed);
            return this;
        }

        public Builder startupLogo(PowerScreenVO startupLogo) {
            super.putExtra("startupLogo", startupLogo);
            return this;
        }
    }
}
