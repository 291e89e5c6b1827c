/*
 * Builds the route that starts the withdrawal result screen. withTradeNo puts the trade number
 * under tradeNo, the key that both the binder and parseIntent read.
 */
package com.prirofen.akapp.activity.wallet;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class WithdrawalResultActivityRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.activity.wallet.withdrawalresultactivity");
        }

        public Builder withTradeNo(String tradeNo) {
            super.putExtra("tradeNo", tradeNo);
            return this;
        }
    }
}
