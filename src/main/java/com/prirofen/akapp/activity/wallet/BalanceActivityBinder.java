/*
 * Route binder for the balance screen; it takes the host but copies no values from the bundle.
 */
package com.prirofen.akapp.activity.wallet;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class BalanceActivityBinder implements IRouteBinder {
  @Override
  public void bind(Object host, Bundle bundle) {
    BalanceActivity activity = (BalanceActivity) host;
  }
}
