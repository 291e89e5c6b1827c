/*
 * Builds a route to /allocateproduct/product, with chained methods putting activityId, fromPage,
 * liveNo, liveStatus, productId and ssLiveType as extras. ForwardProductActivityBinder reads them
 * back under the same key strings, so renaming a key here needs the same change there.
 */
package com.prirofen.akapp.forward;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ForwardProductActivityRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * Package-private constructor; callers start from newBuilder.
         */
        Builder() {
            super("/allocateproduct/product");
        }

        public Builder withActivityId(String activityId) {
            super.putExtra("activityId", activityId);
            return this;
        }

        /**
         * fromPage, liveStatus and ssLiveType are put as ints, so the binder must read them with
         * getInt.
         */
        public Builder withFromPage(int fromPage) {
            super.putExtra("fromPage", fromPage);
            return this;
        }

        public Builder withLiveNo(String liveNo) {
            super.putExtra("liveNo", liveNo);
            return this;
        }

        public Builder withLiveStatus(int liveStatus) {
            super.putExtra("liveStatus", liveStatus);
            return this;
        }

        public Builder withProductId(String productId) {
            super.putExtra("productId", productId);
            return this;
        }

        public Builder withSsLiveType(int ssLiveType) {
            super.putExtra("ssLiveType", ssLiveType);
            return this;
        }
    }
}
