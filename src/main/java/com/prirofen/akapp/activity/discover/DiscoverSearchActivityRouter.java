/*
 * Builds the launch of the search activity by its route path, carrying the tab index and material
 * flag as extras under the keys the binder reads.
 */
package com.prirofen.akapp.activity.discover;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class DiscoverSearchActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.activity.discover.discoversearchactivity");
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
