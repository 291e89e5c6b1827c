/*
 * Builds navigation requests for the React Native fragment route, storing the component name and
 * launch options as extras that RNFragmentBinder later reads back.
 */
package com.prirofen.akapp.rn.runtime;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class RNFragmentRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        Builder() {
            super("/rn/fragment");
        }

        public Builder componentName(String componentName) {
            // These key strings must stay identical to RNFragmentBinder's constants, or the values
            // are silently not bound.
            super.putExtra("arg_component_name", componentName);
            return this;
        }

        public Builder launchOptions(Bundle launchOptions) {
            super.putExtra("arg_launch_options", launchOptions);
            return this;
        }

    }

}
