/*
 * Route binder for the host search screen. bind casts the target to LiveChooseHostSearchActivity
 * and applies nothing from the bundle.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveChooseHostSearchActivityBinder implements IRouteBinder {
  @Override
  public void bind(Object target, Bundle bundle) {
    LiveChooseHostSearchActivity liveChooseHostSearchActivity = (LiveChooseHostSearchActivity) target;

  }
}
