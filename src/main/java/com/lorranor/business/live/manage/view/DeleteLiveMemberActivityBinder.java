/*
 * Route binder for DeleteLiveMemberActivity; bind only casts the target and copies nothing from
 * the bundle.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * @see IRouteBinder
 */
public class DeleteLiveMemberActivityBinder implements IRouteBinder {

  @Override
  public void bind(Object target, Bundle source) {
    DeleteLiveMemberActivity activity = (DeleteLiveMemberActivity) target;

  }
}
