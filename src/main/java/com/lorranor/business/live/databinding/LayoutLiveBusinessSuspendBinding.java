package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of layout_live_business_suspend: the views with ids and the variables its callers use.
 */
public abstract class LayoutLiveBusinessSuspendBinding extends ViewDataBinding {
  protected LayoutLiveBusinessSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
