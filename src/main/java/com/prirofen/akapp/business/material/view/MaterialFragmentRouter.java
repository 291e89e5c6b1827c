/*
 * Builds a fragment route to the material fragment path, with an optional gzhGuide boolean extra
 * whose key matches the one MaterialFragmentBinder reads.
 */
package com.prirofen.akapp.business.material.view;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MaterialFragmentRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        /**
         * Package-private, so code outside this package gets builders only from builder().
         */
        Builder() {
            super("/com.prirofen.akapp.business.material.view.materialfragment");
        }

        public Builder gzhGuide(boolean gzhGuide) {
            super.putExtra("gzhGuide", gzhGuide);
            return this;
        }

    }
}
