/*
 * Route binder for LogoutActivity: bind casts the target but reads nothing from the extras.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LogoutActivityBinder implements IRouteBinder{
  @Override
  public void bind(Object target, Bundle extras) {
     LogoutActivity targetActivity = ((LogoutActivity) target);
  }
}
