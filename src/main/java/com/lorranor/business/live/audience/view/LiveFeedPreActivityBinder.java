/*
 * Route binder for the live feed preview screen; bind casts the target and reads no arguments.
 */
package com.lorranor.business.live.audience.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveFeedPreActivityBinder implements IRouteBinder{
  public LiveFeedPreActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle arguments) {
    LiveFeedPreActivity activity = (LiveFeedPreActivity) target;
  }
}
