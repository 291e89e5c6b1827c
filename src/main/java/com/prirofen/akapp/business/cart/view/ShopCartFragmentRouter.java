/*
 * Factory for fragment route builders. Each builder() call returns a fresh Builder fixed to the
 * shop cart fragment's route path, with any further options coming from FragmentRouter.Builder.
 */
package com.prirofen.akapp.business.cart.view;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class ShopCartFragmentRouter {
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {
    Builder() {
      super("/com.prirofen.akapp.business.cart.view.shopcartfragment");
    }
  }
}
