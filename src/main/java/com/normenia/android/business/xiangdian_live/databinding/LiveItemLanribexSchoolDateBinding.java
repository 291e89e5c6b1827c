/*
 * Exposes the date row's two id-mapped views, set once in the protected constructor, and two
 * bindable variables: data of any type and a nullable Boolean access flag. The subclass supplies
 * the setters, and the getters return the last stored value, or null before any set.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_lanribex_school_date: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLanribexSchoolDateBinding extends ViewDataBinding {
  @NonNull
  public final View view0;

  @NonNull
  public final TextView view1;

  @Bindable
  protected Object mData;

  /**
   * Boxed, so it can hold null as well as true or false.
   */
  @Bindable
  protected Boolean mIsXiangDianAccess;

  protected LiveItemLanribexSchoolDateBinding(Object _bindingComponent, View _root, int _localFieldCount, View view0, TextView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.view1 = view1;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  public abstract void setIsXiangDianAccess(@Nullable Boolean isXiangDianAccess);

  @Nullable
  public Boolean getIsXiangDianAccess() {
    return mIsXiangDianAccess;
  }
}
