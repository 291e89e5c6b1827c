/*
 * Declares the group row's two mapped views and its avatar and title variables.
 * ItemLiveShowGroupItemBindingImpl implements the setters and writes the values into the row.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of item_live_show_group_item: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveShowGroupItemBinding extends ViewDataBinding {
  /**
   * The Impl passes the root view from slot 0 in here.
   */
  @NonNull
  public final View liveGroupLl;

  @NonNull
  public final View liveShowChoose;

  /**
   * Typed as Object, but the Impl casts it to String when binding, so it should hold a String or
   * null.
   */
  @Bindable
  protected Object mAvatar;

  protected ItemLiveShowGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View liveGroupLl, View liveShowChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveGroupLl = liveGroupLl;
    this.liveShowChoose = liveShowChoose;
  }

  public abstract void setAvatar(@Nullable Object avatar);

  @Nullable
  public Object getAvatar() {
    return mAvatar;
  }

  @Bindable
  protected String mTitle;

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
