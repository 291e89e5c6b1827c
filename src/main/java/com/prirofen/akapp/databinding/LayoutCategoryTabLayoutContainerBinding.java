/*
 * Holds the five views of a category tab strip: a TabLayout, a menu icon with its background, the
 * llLanribexMZTips LinearLayout and a RelativeLayout, each set once by the constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.widget.tablayout.TabLayout;

/**
 * Binding of the category tab strip: the tabs, the menu button and its background, the tips bar.
 */
public abstract class LayoutCategoryTabLayoutContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMenuBg;

  @NonNull
  public final LinearLayout llLanribexMZTips;

  @NonNull
  public final RelativeLayout magicIndicatorLl;

  /**
   * tabLayout is the app's own TabLayout widget, not a platform one.
   */
  @NonNull
  public final TabLayout tabLayout;

  protected LayoutCategoryTabLayoutContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu,
      ImageView ivMenuBg,
      LinearLayout llLanribexMZTips,
      RelativeLayout magicIndicatorLl,
      TabLayout tabLayout) {
    // The base constructor runs before any field is stored; views are kept exactly as passed, in
    // alphabetical field order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.ivMenuBg = ivMenuBg;
    this.llLanribexMZTips = llLanribexMZTips;
    this.magicIndicatorLl = magicIndicatorLl;
    this.tabLayout = tabLayout;
  }
}
