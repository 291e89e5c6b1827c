/*
 * Holds the views of the page scroller layout and the bound PageScrollerUIController. The concrete
 * subclass fills the fields from the inflated layout and reads the controller when it rebinds.
 */
package com.welrerio.lib.pagescroller.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welrerio.lib.pagescroller.PageScrollerActivity;
import com.welrerio.lib.pagescroller.ScaleViewPager;

public abstract class PsActivityPageScrollerBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScaleViewPager pager;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView pageIndexView;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * Bound controller, read during rebinding and replaced only through setUiController.
   */
  @Bindable
  protected PageScrollerActivity.PageScrollerUIController mUiController;

  protected PsActivityPageScrollerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ImageView iconView, ConstraintLayout rootLayout, ScaleViewPager pager,
      TextView titleView, TextView pageIndexView, ConstraintLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.pager = pager;
    this.titleView = titleView;
    this.pageIndexView = pageIndexView;
    this.bottomBar = bottomBar;
  }

  /**
   * Implementations store the controller and schedule a rebind so the views follow it.
   */
  public abstract void setUiController(@Nullable PageScrollerActivity.PageScrollerUIController uiController);
}
