/*
 * Implements the router's bind step for NewMySalesBillActivity by casting the object; nothing from
 * the arguments Bundle is read or assigned.
 */
package com.prirofen.akapp.activity.bill.refactor;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class NewMySalesBillActivityBinder implements IRouteBinder {
  @Override
  public void bind(Object object, Bundle arguments) {
      com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivity activity = (com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivity) object;
  }
}
