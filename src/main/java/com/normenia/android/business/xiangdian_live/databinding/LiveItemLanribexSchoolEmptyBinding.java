/*
 * Holds the empty row's bindable title, which can be any Object. The subclass implements setTitle,
 * and getTitle returns the last stored value, or null.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_lanribex_school_empty: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLanribexSchoolEmptyBinding extends ViewDataBinding {
  @Bindable
  protected Object mTitle;

  /**
   * No child views are exposed, so only the root and the field count pass through.
   */
  protected LiveItemLanribexSchoolEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable Object title);

  @Nullable
  public Object getTitle() {
    return mTitle;
  }
}
