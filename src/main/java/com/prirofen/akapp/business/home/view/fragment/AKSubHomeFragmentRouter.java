/*
 * Builds the route request that opens AKSubHomeFragment, storing the tab, position and flags as
 * extras under the keys AKSubHomeFragmentBinder reads. Setters return the builder so calls can be
 * chained.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

import com.prirofen.akapp.business.home.entity.DynamicTabBean;

public class AKSubHomeFragmentRouter {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        Builder() {
            // The path identifies the destination fragment and must stay in step with its route
            // registration.
            super("/com.prirofen.akapp.business.home.view.fragment.aksubhomefragment");
        }

        public Builder setDynamicTab(DynamicTabBean dynamicTab) {
            // The binder reads this back with getSerializable and casts it to DynamicTabBean.
            super.putExtra("dynamicTab", dynamicTab);
            return this;
        }

        public Builder setDefault(boolean isDefault) {
            // Only the fragment marked default toggles MainActivity's rocket button while
            // scrolling.
            super.putExtra("isDefault", isDefault);
            return this;
        }

        public Builder setPreview(boolean isPreview) {
            super.putExtra("isPreview", isPreview);
            return this;
        }

        public Builder setPosition(int position) {
            // The position becomes part of the fragment's log tag and is passed to its presenter.
            super.putExtra("position", position);
            return this;
        }
    }
}
