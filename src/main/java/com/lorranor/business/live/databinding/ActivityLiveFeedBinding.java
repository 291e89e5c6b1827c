/*
 * Holds the five view handles of the live feed layout: the toolbar's left icon, a LinearLayout,
 * and an empty-state container with its icon and tip text. The layout declares no bound variables,
 * so this type only exposes views for the screen's own code to fill.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLiveFeedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLiveFeedEmpty;

  @NonNull
  public final ImageView ivBaseThreeStateEmptyIcon;

  @NonNull
  public final ImageView ivBaseToolBarLeft;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView tvBaseThreeStateEmptyTip;

  /**
   * The subclass takes the views from the array the library builds from the layout, casts them and
   * passes them here.
   */
  protected ActivityLiveFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLiveFeedEmpty, ImageView ivBaseThreeStateEmptyIcon,
      ImageView ivBaseToolBarLeft, LinearLayout layout1, TextView tvBaseThreeStateEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLiveFeedEmpty = clLiveFeedEmpty;
    this.ivBaseThreeStateEmptyIcon = ivBaseThreeStateEmptyIcon;
    this.ivBaseToolBarLeft = ivBaseToolBarLeft;
    this.layout1 = layout1;
    this.tvBaseThreeStateEmptyTip = tvBaseThreeStateEmptyTip;
  }
}
