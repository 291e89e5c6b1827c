/*
 * Route binder for ShopCartFragment. bind casts the target to that type and reads nothing from the
 * arguments bundle, so passing any other target type throws ClassCastException.
 */
package com.prirofen.akapp.business.cart.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

@SuppressWarnings("ALL")
public class ShopCartFragmentBinder implements IRouteBinder {
  @Override public void bind(Object target, Bundle arguments) {
    ShopCartFragment shopCartFragment = (ShopCartFragment) target;
  }
}
