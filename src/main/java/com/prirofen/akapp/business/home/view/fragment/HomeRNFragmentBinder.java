/*
 * Fills a HomeRNFragment from a route Bundle. The cast target gets the component name and launch
 * options through its setters, each only when its key is in the bundle.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class HomeRNFragmentBinder implements IRouteBinder {

  private static final String arg_component_name = "arg_component_name";
  private static final String arg_launch_options = "arg_launch_options";

  @Override
  public void bind(Object object, Bundle bundle) {
    // Throws ClassCastException if the router hands over an object of another type.
    HomeRNFragment myConfig = (HomeRNFragment) object;
    if (bundle != null){
      if (bundle.containsKey(arg_component_name)){
        myConfig.setComponentName(bundle.getString(arg_component_name));
      }
      // getBundle returns null when the stored value is not a Bundle, and that null is passed on
      // to the setter.
      if (bundle.containsKey(arg_launch_options)){
        myConfig.setLaunchOptions(bundle.getBundle(arg_launch_options));
      }
    }
  }
}
