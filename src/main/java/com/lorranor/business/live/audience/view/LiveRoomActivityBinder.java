/*
 * Route binder for the live room screen; bind casts the target and reads no arguments.
 */
package com.lorranor.business.live.audience.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveRoomActivityBinder implements IRouteBinder{
  public LiveRoomActivityBinder() {
  }

  @Override
  public void bind(Object target, Bundle arguments) {
    LiveRoomActivity activity = (LiveRoomActivity) target;
  }
}
