/*
 * Exposes the title row's look-more text and right-arrow view, both set once in the protected
 * constructor, and a bindable title of any type whose setter the subclass provides.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_lanribex_school_title: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLanribexSchoolTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final View viewRightArrow;

  @Bindable
  protected Object mTitle;

  protected LiveItemLanribexSchoolTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLookMore, View viewRightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLookMore = tvLookMore;
    this.viewRightArrow = viewRightArrow;
  }

  public abstract void setTitle(@Nullable Object title);

  /**
   * Returns whatever the last setTitle stored, or null before any call.
   */
  @Nullable
  public Object getTitle() {
    return mTitle;
  }
}
