/*
 * Holds typed references for a robot widget layout, a badge view and a shown image, plus the bound
 * RobotViewModel in mVm. Subclasses store the views through the protected constructor and must
 * implement setVm; getVm returns whatever was last stored.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulRobotActiveWidgetBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View badge;

  @NonNull
  public final android.widget.ImageView showView;

  @Bindable
  protected com.bridalix.akc.home.soul.RobotViewModel mVm;

  protected SoulRobotActiveWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View badge,
      android.widget.ImageView showView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.showView = showView;
  }

  public abstract void setVm(@Nullable com.bridalix.akc.home.soul.RobotViewModel vm);

  @Nullable
  public com.bridalix.akc.home.soul.RobotViewModel getVm() {
    return mVm;
  }
}
