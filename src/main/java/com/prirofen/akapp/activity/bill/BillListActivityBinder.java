/*
 * Route binder for BillListActivity: bind only casts the target object and reads nothing from the
 * extras.
 */
package com.prirofen.akapp.activity.bill;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class BillListActivityBinder implements IRouteBinder {

  @Override
  public void bind(Object object, final Bundle extras) {
    BillListActivity activity = (BillListActivity) object;

  }
}
