/*
 * Creates a fragment route builder for the dialog fragment path, carrying the page address under
 * the "arg_url" key. Callers start from builder() because the Builder constructor is
 * package-private.
 */
package com.bridalix.arch.hybrid.protocol.router;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MXWebDialogFragmentRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        Builder() {
            super("/com.bridalix.arch.hybrid.mxwebdialogfragment");
        }

        public Builder url(String url) {
            super.putExtra("arg_url", url);
            return this;
        }
    }
}
