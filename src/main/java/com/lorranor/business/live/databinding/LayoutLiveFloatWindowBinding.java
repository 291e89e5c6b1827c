package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of layout_live_float_window: the views with ids and the variables its callers use.
 */
public abstract class LayoutLiveFloatWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFinish;

  protected LayoutLiveFloatWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFinish = tvFinish;
  }
}
