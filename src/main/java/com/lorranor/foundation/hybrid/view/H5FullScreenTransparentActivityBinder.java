/*
 * Route binder for the transparent H5 screen; bind casts the target but copies no bundle values
 * into it.
 */
package com.lorranor.foundation.hybrid.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class H5FullScreenTransparentActivityBinder implements IRouteBinder {
  @Override
  public void bind(Object target, Bundle bundle) {
    H5FullScreenTransparentActivity activity = (H5FullScreenTransparentActivity)target;
  }
}
