/*
 * Holds the forward dialog's close icon, header, TabLayout and ScrollControlViewPager as public
 * final fields. They are set once from the views the implementation maps. The binding has no
 * variable, so any wiring between the tabs and the pager happens outside it.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.ScrollControlViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the forward dialog: mode tabs, close button and the pages.
 */
public abstract class YxDialogForwardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ScrollControlViewPager viewPager;

  /**
   * The parameter order (close icon, header, tabs, pager) must match the slots the implementation
   * passes: 3, 1, 2, 4.
   */
  protected YxDialogForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon,
      RelativeLayout headerLayout,
      TabLayout tabLayout,
      ScrollControlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
