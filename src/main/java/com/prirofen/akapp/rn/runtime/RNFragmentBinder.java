/*
 * Applies fragment arguments from a Bundle to an RNFragment through its setters;
 * RNFragmentRouter.Builder writes the component-name and launch-options keys that this binder
 * reads.
 */
package com.prirofen.akapp.rn.runtime;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class RNFragmentBinder implements IRouteBinder {
    private static final String arg_component_name = "arg_component_name";
    private static final String arg_launch_options = "arg_launch_options";
    /**
     * RNFragmentRouter.Builder has no method for this key, so the fabric flag is set only when the
     * bundle carries it some other way.
     */
    private static final String arg_fabric_enabled = "arg_fabric_enabled";

    @Override
    public void bind(Object target, Bundle bundle) {
        RNFragment t = (RNFragment) target;
        if (null != bundle) {
            if (bundle.containsKey(arg_component_name)) {
                t.setComponentName(bundle.getString(arg_component_name));
            }
            if (bundle.containsKey(arg_launch_options)) {
                t.setLaunchOptions(bundle.getBundle(arg_launch_options));
            }
            if (bundle.containsKey(arg_fabric_enabled)) {
                t.setFabricEnabled(bundle.getBoolean(arg_fabric_enabled));
            }
        }
    }

}
