/*
 * Builds the route that starts the withdrawal screen. withMaxAmount stores the amount under
 * maxNum, the same key WithdrawalActivityBinder reads, so the two names must stay equal.
 */
package com.prirofen.akapp.activity.wallet;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class WithdrawalActivityRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.activity.wallet.withdrawalactivity");
        }

        public Builder withMaxAmount(double maxAmount) {
            super.putExtra("maxNum", maxAmount);
            return this;
        }
    }
}
