/*
 * Fluent builder that targets the bind-phone route path and stores string extras. It uses the same
 * keys that BindPhoneActivityBinder reads back.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class BindPhoneActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/com.prirofen.akapp.activity.bindphoneactivity");
        }

        /**
         * Key strings here must stay identical to the binder's constants. The binder skips keys it
         * does not find, so a mismatch drops the value with no error.
         */
        public Builder subuserid(String subuserid) {
            super.putExtra("subuserid", subuserid);
            return this;
        }

        public Builder token(String token) {
            super.putExtra("token", token);
            return this;
        }

        public Builder rcsTraceId(String rcsTraceId) {
            super.putExtra("rcsTraceId", rcsTraceId);
            return this;
        }

    }
}
