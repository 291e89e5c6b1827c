/*
 * Builds a navigation request for one fixed route path, with each setter storing its argument as
 * an extra under a key equal to its own name and returning the builder so calls chain.
 */
package com.prirofen.akapp.business.school;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class DiscoverSearchResultActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * Package-private, so outside callers obtain instances through builder().
         */
        Builder() {
            super("/com.prirofen.akapp.business.school.discoversearchresultactivity");
        }

        public Builder keyword(String keyword) {
            super.putExtra("keyword", keyword);
            return this;
        }

        public Builder index(int index) {
            super.putExtra("index", index);
            return this;
        }

        public Builder showMaterial(boolean showMaterial) {
            super.putExtra("showMaterial", showMaterial);
            return this;
        }
    }
}
