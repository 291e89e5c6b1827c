/*
 * Route binder for MySalesBillActivity: bind only casts the target and leaves the extras unused,
 * so the activity reads its intent itself.
 */
package com.prirofen.akapp.activity.bill;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MySalesBillActivityBinder implements IRouteBinder {

  @Override
  public void bind(Object object, final Bundle extras) {
    MySalesBillActivity activity = (MySalesBillActivity) object;

  }
}
