/*
 * Builds the route request that opens AKHomeFragment, storing each argument as an extra under the
 * key that AKHomeFragmentBinder reads back. Each setter returns the same builder, so calls can be
 * chained before build.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.util.Base64;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.google.gson.Gson;

import java.util.List;

public class AKHomeFragmentRouter {

    /**
     * Each call returns a fresh builder, so extras set on one request never leak into another.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        Builder() {
            // The path string identifies the destination fragment for the router; it must not
            // change independently of the fragment's route registration.
            super("/com.prirofen.akapp.business.home.view.fragment.akhomefragment");
        }

        public Builder setId(String id) {
            super.putExtra("id", id);
            return this;
        }

        public Builder setTab(String tab) {
            super.putExtra("tab", tab);
            return this;
        }

        /**
         * The tab list is turned into a string with two steps: Gson writes it as JSON, and that
         * JSON is then Base64-encoded with URL-safe characters and no padding. The binder undoes
         * both steps with the same flags.
         */
        public Builder setCategories(List<DynamicTabBean> tabBeans) {
            String json = new Gson().toJson(tabBeans);
            super.putExtra("categories", new String(Base64.encode(json.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING)));
            return this;
        }

        /**
         * Stored as an int extra; the binder assigns it to the fragment's initialPosition.
         */
        public Builder setLocation(int location) {
            super.putExtra("location", location);
            return this;
        }
    }
}
