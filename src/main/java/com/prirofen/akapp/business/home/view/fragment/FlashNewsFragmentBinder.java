/*
 * Copies routing arguments from a Bundle onto a FlashNewsFragment. bind casts the target, then
 * calls a setter for each of the two known keys that the bundle contains.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class FlashNewsFragmentBinder implements IRouteBinder {

  /**
   * These key strings must match the ones the sender used when putting extras. The component name
   * key matches the one HomeRNFragmentRouter and ShopMarketFragmentRouter write.
   */
  private static final String arg_component_name = "arg_component_name";
  private static final String arg_launch_options = "arg_launch_options";

  @Override
  public void bind(Object object, Bundle bundle) {
    // A target of any other type fails here with ClassCastException before the bundle is read.
    FlashNewsFragment myConfig = (FlashNewsFragment) object;
    // With a null bundle nothing is set, and the fragment keeps its current values.
    if (bundle != null){
      // An absent key skips the setter, but a key that is present with a null value still calls
      // the setter with null.
      if (bundle.containsKey(arg_component_name)){
        myConfig.setComponentName(bundle.getString(arg_component_name));
      }
      if (bundle.containsKey(arg_launch_options)){
        myConfig.setLaunchOptions(bundle.getBundle(arg_launch_options));
      }
    }
  }
}
