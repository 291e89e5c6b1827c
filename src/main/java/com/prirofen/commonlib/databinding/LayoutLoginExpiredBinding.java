/*
 * Declares the typed references of the login-expired layout, the confirm text view and the divider
 * line view, both marked non-null and set once by the concrete binding class's constructor.
 */
package com.prirofen.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLoginExpiredBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView confirmFinish;

  @NonNull
  public final android.view.View conformButtonLine;

  protected LayoutLoginExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView confirmFinish,
      android.view.View conformButtonLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmFinish = confirmFinish;
    this.conformButtonLine = conformButtonLine;
  }
}
