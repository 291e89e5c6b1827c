/*
 * Exposes the layout's one ImageView and a nullable avatar string. setAvatar is abstract, and the
 * implementing subclass stores the value in mAvatar, which getAvatar returns.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FdtItemSelectPeoplePendingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivItemSelectPeoplePending;

  /**
   * Written by the subclass's setAvatar and null until the first call.
   */
  @Bindable
  protected java.lang.String mAvatar;

  protected FdtItemSelectPeoplePendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivItemSelectPeoplePending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemSelectPeoplePending = ivItemSelectPeoplePending;
  }

  public abstract void setAvatar(@Nullable java.lang.String avatar);

  @Nullable
  public java.lang.String getAvatar() {
    return mAvatar;
  }
}
