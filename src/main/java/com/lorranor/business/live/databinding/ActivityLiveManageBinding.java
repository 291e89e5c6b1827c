/*
 * Holds the tab strip and pager for the layout, plus one untyped data variable; a subclass finds
 * the views and implements setData.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.bridalix.android.library.kit.widget.tab.TabLayout;

/**
 * Generated-style binding of activity_live_manage: the views with ids and the variables its callers use.
 */
public abstract class ActivityLiveManageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout idTb;

  @NonNull
  public final ViewPager idVp;

  @Bindable
  protected Object mData;

  /**
   * Keeps the tab strip and pager that the subclass found, and passes the local field count to the
   * parent unchanged.
   */
  protected ActivityLiveManageBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout idTb, ViewPager idVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTb = idTb;
    this.idVp = idVp;
  }

  public abstract void setData(@Nullable Object data);

  /**
   * Returns whatever setData last stored, or null before any call.
   */
  @Nullable
  public Object getData() {
    return mData;
  }
}
