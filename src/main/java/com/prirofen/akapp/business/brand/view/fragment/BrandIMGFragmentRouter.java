/*
 * Starts a fragment route to the BrandIMGFragment path and adds optional id and keyword extras
 * under the same keys that BrandIMGFragmentBinder reads back.
 */
package com.prirofen.akapp.business.brand.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class BrandIMGFragmentRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

         /**
          * The constructor is package-private, so code outside this package gets a Builder through
          * builder(); each with-method returns the same Builder so calls can be chained.
          */
         Builder() {
            super("/com.prirofen.akapp.business.brand.view.fragment.brandimgfragment");
        }

        public Builder withId(String id) {
            super.putExtra("id", id);
            return this;
        }

        public Builder withKeyword(String keyword) {
            super.putExtra("keyword", keyword);
            return this;
        }
    }
}
