/*
 * Builds a fragment route for the path below, with chained with methods storing the live id,
 * forward product, poster height and product id as extras. They go under the keys
 * ForwardProductFragmentBinder reads.
 */
package com.prirofen.akapp.forward;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

import com.velvovio.ui.model.ForwardProductVO;

public class ForwardProductFragmentRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Typed with Fragment as the result type; each with method returns this Builder so calls stay
     * chainable.
     */
    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {
        Builder() {
            super("/com.prirofen.akapp.forward.forwardproductfragment");
        }

        public Builder withLiveId(String liveId) {
            super.putExtra("BUNDLE_KEY_LIVE_ID", liveId);
            return this;
        }

        public Builder withForwardProduct(ForwardProductVO forwardProduct) {
            super.putExtra("BUNDLE_KEY_FORWARD_PRODUCT", forwardProduct);
            return this;
        }

        /**
         * Stored as an int, so the binder reads it back with getInt.
         */
        public Builder withPosterHeight(int posterHeight) {
            super.putExtra("BUNDLE_KEY_POSTER_HEIGHT", posterHeight);
            return this;
        }

        public Builder withProductId(String productId) {
            super.putExtra("BUNDLE_KEY_PRODUCT_ID", productId);
            return this;
        }
    }
}
