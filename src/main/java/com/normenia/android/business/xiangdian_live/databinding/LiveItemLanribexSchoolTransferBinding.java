/*
 * Holds two views from a list-row layout as final fields, which a concrete subclass fills once
 * from the views it finds in the inflated tree.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_lanribex_school_transfer: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLanribexSchoolTransferBinding extends ViewDataBinding {
  @NonNull
  public final View idImg;

  @NonNull
  public final View idView;

  /**
   * Passes the binding component, root and count of observed fields up to ViewDataBinding first,
   * then stores the views so the fields are set once and never reassigned.
   */
  protected LiveItemLanribexSchoolTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, View idImg, View idView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idImg = idImg;
    this.idView = idView;
  }
}
