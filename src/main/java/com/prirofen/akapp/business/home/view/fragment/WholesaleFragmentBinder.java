/*
 * Sets the component name and launch options on a WholesaleFragment from a route Bundle, calling
 * each setter only for keys that are present.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class WholesaleFragmentBinder implements IRouteBinder {

  private static final String arg_component_name = "arg_component_name";
  private static final String arg_launch_options = "arg_launch_options";

  @Override
  public void bind(Object object, Bundle bundle) {
    // Any other target type throws ClassCastException here.
    WholesaleFragment myConfig = (WholesaleFragment) object;
    if (bundle != null){
      if (bundle.containsKey(arg_component_name)){
        myConfig.setComponentName(bundle.getString(arg_component_name));
      }
      // Checked independently of the component name, so a bundle holding only launch options still
      // applies them.
      if (bundle.containsKey(arg_launch_options)){
        myConfig.setLaunchOptions(bundle.getBundle(arg_launch_options));
      }
    }
  }
}
