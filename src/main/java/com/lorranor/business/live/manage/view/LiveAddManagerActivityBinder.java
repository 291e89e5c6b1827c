/*
 * Route binder for LiveAddManagerActivity; bind only casts the target and leaves the bundle
 * untouched.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * @see LiveAddManagerActivity
 */
public class LiveAddManagerActivityBinder implements IRouteBinder {

  @Override
  public void bind(Object target, Bundle source) {
    LiveAddManagerActivity activity = (LiveAddManagerActivity) target;

  }
}
