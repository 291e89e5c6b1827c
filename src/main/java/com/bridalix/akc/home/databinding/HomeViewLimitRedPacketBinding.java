/*
 * Abstract binding type exposing two TextViews, tvAmount and tvExpireTime. Its constructor
 * forwards the component, root and local field count to ViewDataBinding and stores both views, in
 * parameter order, in final fields.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeViewLimitRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvExpireTime;

  protected HomeViewLimitRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAmount,
      android.widget.TextView tvExpireTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvExpireTime = tvExpireTime;
  }
}
