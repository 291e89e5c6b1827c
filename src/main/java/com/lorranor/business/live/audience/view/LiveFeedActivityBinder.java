/*
 * Route binder for the live feed screen; bind casts the target and reads no arguments.
 */
package com.lorranor.business.live.audience.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveFeedActivityBinder implements IRouteBinder{
  public LiveFeedActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle arguments) {
    LiveFeedActivity activity = (LiveFeedActivity) target;
  }
}
