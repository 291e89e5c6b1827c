/*
 * Holds the categories row's four id-mapped views as public final fields that the protected
 * constructor sets once; one of them is a RecyclerView, and the row has no bindable variables.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-style binding of live_item_lanribex_school_categories: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLanribexSchoolCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final View view0;

  @NonNull
  public final View view2;

  @NonNull
  public final RecyclerView view3;

  @NonNull
  public final View view4;

  /**
   * Arguments after the field count are taken in the order the subclass casts its mapped slots 1
   * to 4.
   */
  protected LiveItemLanribexSchoolCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, View view0, View view2, RecyclerView view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }
}
