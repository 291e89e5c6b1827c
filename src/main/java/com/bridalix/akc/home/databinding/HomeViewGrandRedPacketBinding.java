/*
 * Abstract binding type exposing two TextViews, tvAmount and tvUserName. The constructor forwards
 * the component, root and local field count to ViewDataBinding, then stores both views in their
 * final fields as given.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeViewGrandRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvUserName;

  protected HomeViewGrandRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAmount,
      android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvUserName = tvUserName;
  }
}
