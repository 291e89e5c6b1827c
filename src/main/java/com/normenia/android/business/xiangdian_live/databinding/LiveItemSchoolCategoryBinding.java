/*
 * Base binding of the category row: it exposes the view with id view1 and holds an untyped data
 * variable that the subclass sets.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_school_category: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolCategoryBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the array built by mapBindings.
   */
  @NonNull
  public final View view1;

  @Bindable
  protected Object mData;

  protected LiveItemSchoolCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }
}
