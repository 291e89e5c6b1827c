/*
 * Builds a route for the path below, putting the live id, forward product and product id as extras
 * under the keys ChangeLinkImageActivityBinder reads back. Each with method returns the builder so
 * calls can chain.
 */
package com.prirofen.akapp.forward;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.velvovio.ui.model.ForwardProductVO;

public class ChangeLinkImageActivityRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * Package-private, so outside code can get a builder only through newBuilder.
         */
        Builder() {
            super("/com.prirofen.akapp.forward.changelinkimageactivity");
        }

        public Builder withLiveId(String liveId) {
            super.putExtra("BUNDLE_KEY_LIVE_ID", liveId);
            return this;
        }

        public Builder withForwardProduct(ForwardProductVO forwardProduct) {
            super.putExtra("BUNDLE_KEY_FORWARD_PRODUCT", forwardProduct);
            return this;
        }

        public Builder withProductId(String productId) {
            super.putExtra("BUNDLE_KEY_PRODUCT_ID", productId);
            return this;
        }
    }
}
