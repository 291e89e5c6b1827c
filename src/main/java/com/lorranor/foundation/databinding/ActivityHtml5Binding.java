/*
 * Abstract data binding for the HTML5 page layout. It exposes thirteen views as final non-null
 * fields that the constructor sets once: a LinearLayout, two ConstraintLayouts, two FrameLayouts,
 * three ImageViews, two StatusBarFillViews, two TextViews and one plain View.
 */
package com.lorranor.foundation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.StatusBarFillView;

public abstract class ActivityHtml5Binding extends ViewDataBinding {

  /**
   * Declared as a LinearLayout; the subclass casts slot 3 to this type.
   */
  @NonNull
  public final LinearLayout clHtml5Toolbar;

  @NonNull
  public final ConstraintLayout flHtml5RootView;

  @NonNull
  public final FrameLayout flHtml5VideoContainer;

  @NonNull
  public final FrameLayout flHtml5WebViewContainer;

  @NonNull
  public final ConstraintLayout flHtml5WebViewError;

  @NonNull
  public final ImageView ivBaseToolBarLeft;

  @NonNull
  public final ImageView ivBaseToolBarRight;

  @NonNull
  public final ImageView ivHtml5Close;

  @NonNull
  public final StatusBarFillView sbfvHtml5;

  @NonNull
  public final StatusBarFillView sbfvHtml5Loading;

  @NonNull
  public final TextView tvBaseToolBarRight;

  @NonNull
  public final TextView tvBaseToolBarTitle;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View vBaseToolBarBg;

  /**
   * The thirteen view arguments are assigned in declaration order. The subclass supplies them from
   * its bindings array by slot, so adding or reordering a view means changing this signature and
   * that call together.
   */
  protected ActivityHtml5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clHtml5Toolbar, ConstraintLayout flHtml5RootView, FrameLayout flHtml5VideoContainer,
      FrameLayout flHtml5WebViewContainer, ConstraintLayout flHtml5WebViewError,
      ImageView ivBaseToolBarLeft, ImageView ivBaseToolBarRight, ImageView ivHtml5Close,
      StatusBarFillView sbfvHtml5, StatusBarFillView sbfvHtml5Loading, TextView tvBaseToolBarRight,
      TextView tvBaseToolBarTitle, View vBaseToolBarBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHtml5Toolbar = clHtml5Toolbar;
    this.flHtml5RootView = flHtml5RootView;
    this.flHtml5VideoContainer = flHtml5VideoContainer;
    this.flHtml5WebViewContainer = flHtml5WebViewContainer;
    this.flHtml5WebViewError = flHtml5WebViewError;
    this.ivBaseToolBarLeft = ivBaseToolBarLeft;
    this.ivBaseToolBarRight = ivBaseToolBarRight;
    this.ivHtml5Close = ivHtml5Close;
    this.sbfvHtml5 = sbfvHtml5;
    this.sbfvHtml5Loading = sbfvHtml5Loading;
    this.tvBaseToolBarRight = tvBaseToolBarRight;
    this.tvBaseToolBarTitle = tvBaseToolBarTitle;
    this.vBaseToolBarBg = vBaseToolBarBg;
  }
}
