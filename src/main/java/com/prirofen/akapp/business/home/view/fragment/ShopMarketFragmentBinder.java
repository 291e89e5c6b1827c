/*
 * Moves the component name and launch options from a route Bundle onto a ShopMarketFragment
 * through its setters. Each key is checked separately, so either one can be supplied alone.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ShopMarketFragmentBinder implements IRouteBinder {

  private static final String arg_component_name = "arg_component_name";
  private static final String arg_launch_options = "arg_launch_options";

  @Override
  public void bind(Object object, Bundle bundle) {
    // A wrong target type fails here with ClassCastException.
    ShopMarketFragment myConfig = (ShopMarketFragment) object;
    if (bundle != null){
      if (bundle.containsKey(arg_component_name)){
        myConfig.setComponentName(bundle.getString(arg_component_name));
      }
      // Launch options are read only as a nested Bundle.
      if (bundle.containsKey(arg_launch_options)){
        myConfig.setLaunchOptions(bundle.getBundle(arg_launch_options));
      }
    }
  }
}
