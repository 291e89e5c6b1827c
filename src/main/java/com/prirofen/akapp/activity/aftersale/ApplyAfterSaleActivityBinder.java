/*
 * Casts the route target to ApplyAfterSaleActivity in bind, which throws ClassCastException for
 * any other object, and reads nothing from the bundle.
 */
package com.prirofen.akapp.activity.aftersale;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ApplyAfterSaleActivityBinder implements IRouteBinder {
  @Override
  public void bind(Object o, Bundle bundle) {
    ApplyAfterSaleActivity activity = (ApplyAfterSaleActivity) o;
  }
}
