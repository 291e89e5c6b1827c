/*
 * Builds routes to HomeRNFragment. componentName stores its argument under the key that
 * HomeRNFragmentBinder reads, so on bind the value reaches the fragment's setComponentName.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class HomeRNFragmentRouter {

public static Builder builder() {
      return new Builder();
}

public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    Builder() {
        super("/com.prirofen.akapp.business.home.view.fragment.homernfragment");
    }
  
  
  
  /**
   * Returns this so the call can be chained with the parent builder's methods.
   */
  public Builder componentName(String componentName) {
    super.putExtra("arg_component_name", componentName);
    return this;
  }
}
}
