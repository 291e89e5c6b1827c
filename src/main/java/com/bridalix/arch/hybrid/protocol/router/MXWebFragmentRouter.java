/*
 * Builds a fragment route to "/arch/hybrid/webfragment" with optional extras for the address, a
 * loading flag and a title flag. Each setter returns the builder, so calls chain.
 */
package com.bridalix.arch.hybrid.protocol.router;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MXWebFragmentRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        Builder() {
            super("/arch/hybrid/webfragment");
        }

        public Builder url(String url) {
            super.putExtra("arg_url", url);
            return this;
        }

        public Builder showLoading(boolean showLoading) {
            super.putExtra("arg_show_loading", showLoading);
            return this;
        }

        public Builder hideTitle(boolean hideTitle) {
            // This key is upper case while the other two are lower case, so the receiving fragment
            // must read exactly "ARG_HIDE_TITLE".
            super.putExtra("ARG_HIDE_TITLE", hideTitle);
            return this;
        }
    }
}
