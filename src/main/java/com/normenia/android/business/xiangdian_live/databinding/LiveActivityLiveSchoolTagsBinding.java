/*
 * Holds three id'd views from live_activity_live_school_tags, a plain View, a TabLayout and a
 * ViewPager, each stored once by the constructor in a final field; there are no bindable
 * variables.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated-style binding of live_activity_live_school_tags: the views with ids and the variables its callers use.
 */
public abstract class LiveActivityLiveSchoolTagsBinding extends ViewDataBinding {
  @NonNull
  public final View view1;

  @NonNull
  public final TabLayout view2;

  @NonNull
  public final ViewPager view3;

  /**
   * The parameter order view1, view2, view3 matches slots 1 to 3, which the Impl casts.
   */
  protected LiveActivityLiveSchoolTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, View view1, TabLayout view2, ViewPager view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }
}
