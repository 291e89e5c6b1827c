/*
 * Route builder for ShopMarketFragment. componentName is the only extra it names, and it is stored
 * under the key that ShopMarketFragmentBinder checks.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class ShopMarketFragmentRouter {

public static Builder builder() {
      return new Builder();
}

public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    Builder() {
        super("/com.prirofen.akapp.business.home.view.fragment.shopmarketfragment");
    }
  
  
  
    /**
     * Returns the same builder so further calls can chain.
     */
    public Builder componentName(String componentName) {
        super.putExtra("arg_component_name", componentName);
        return this;
    }
}
}
