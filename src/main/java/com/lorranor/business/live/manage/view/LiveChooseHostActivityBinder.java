/*
 * Route binder for LiveChooseHostActivity; bind only casts the target and reads nothing from the
 * bundle.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 *
 * @see LiveChooseHostActivity
 */
public class LiveChooseHostActivityBinder implements IRouteBinder {

  @Override
  public void bind(Object target, Bundle source) {
    LiveChooseHostActivity activity = (LiveChooseHostActivity) target;

  }
}
