/*
 * Holds the view handles for the live preview screen and one bound variable, the live detail.
 * Eight views are passed in by a subclass constructor: the toolbar, a status-bar filler, a header
 * container, a divider view and three text views. Setting the detail through setData is what makes
 * the implementing class fill the cover and the texts.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public abstract class ActivityLiveFeedPreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBaseToolBarLeft;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView tvBaseToolBarTitle;

  @NonNull
  public final StatusBarFillView view1;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final View view3;

  /**
   * Supplies the cover URL, the title, the creator nickname and the start time shown on the
   * screen. Null leaves those views empty.
   */
  @Bindable
  protected LiveDetailEntity mData;

  protected ActivityLiveFeedPreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBaseToolBarLeft, TextView text2, TextView text3, TextView text4,
      TextView tvBaseToolBarTitle, StatusBarFillView view1, ConstraintLayout view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBaseToolBarLeft = ivBaseToolBarLeft;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.tvBaseToolBarTitle = tvBaseToolBarTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Accepts null. The implementing class then passes null URL and text values to the views and
   * hands the null detail to the start-time formatter.
   */
  public abstract void setData(@Nullable LiveDetailEntity Data);
}
