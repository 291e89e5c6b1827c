/*
 * Builds an ActivityRouter route to the policy web page, with url and title extras.
 */
package com.prirofen.akapp.web;

import cn.altavik.android.rudolph.router.ActivityRouter;

/**
 * Builds routes to PolicyWebViewActivity. The keys are the ones PolicyWebViewActivityBinder reads.
 */
public class PolicyWebViewActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            // This path must match the one registered for PolicyWebViewActivity.
            super("/com.prirofen.akapp.web.policywebviewactivity");
        }

        public Builder url(String url) {
            // "url" and "title" are the keys the binder reads; an unset extra leaves the
            // activity's value as it is.
            super.putExtra("url", url);
            return this;
        }

        public Builder title(String title) {
            super.putExtra("title", title);
            return this;
        }
    }
}
