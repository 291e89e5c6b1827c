/*
 * Builds a fragment route to the discover fragment's path, storing keyword, isBearer and
 * showMaterial as extras under the keys its binder reads.
 */
package com.prirofen.akapp.business.school;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class DiscoverFragment2Router {

    /**
     * Each call starts a fresh builder with no extras; every setter returns it for chaining.
     */
    public static Builder builder() {
        return new Builder();
    }


    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {
        Builder() {
            super("/com.prirofen.akapp.business.school.discoverfragment2");
        }

        public Builder keyword(String keyword) {
            super.putExtra("keyword", keyword);
            return this;
        }

        public Builder isBearer(boolean isBearer) {
            super.putExtra("isBearer", isBearer);
            return this;
        }

        public Builder showMaterial(boolean showMaterial) {
            super.putExtra("showMaterial", showMaterial);
            return this;
        }

    }

}
