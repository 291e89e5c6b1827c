package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_school_category_xd: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolCategoryXdBinding extends ViewDataBinding {
  @Bindable
  protected Object mData;

  protected LiveItemSchoolCategoryXdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }
}
