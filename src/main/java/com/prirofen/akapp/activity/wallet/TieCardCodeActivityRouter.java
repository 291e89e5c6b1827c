/*
 * Builds the route to TieCardCodeActivity. Each setter stores one extra under the same key that
 * TieCardCodeActivityBinder reads back, and returns the builder for chaining, as TieCardActivity
 * does with bankEntity, bankIdStr and phoneStr.
 */
package com.prirofen.akapp.activity.wallet;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.prirofen.akapp.api.entity.BankEntity;

public class TieCardCodeActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        /**
         * Package-private, so obtain instances through builder().
         */
        Builder() {
            super("/com.prirofen.akapp.activity.wallet.tiecardcodeactivity");
        }

        public Builder bankEntity(BankEntity bankEntity) {
            super.putExtra("bankEntity", bankEntity);
            return this;
        }

        public Builder phoneStr(String phoneStr) {
            super.putExtra("phoneStr", phoneStr);
            return this;
        }

        public Builder bankIdStr(String bankIdStr) {
            super.putExtra("bankIdStr", bankIdStr);
            return this;
        }
    }

}
