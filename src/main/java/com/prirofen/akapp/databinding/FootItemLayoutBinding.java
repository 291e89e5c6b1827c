/*
 * Holds one tab of the bottom bar (icon, label, tips icon, unread count and the go-to-top image)
 * plus the FootItemView set through setVm. The subclass attaches a click listener to goToTop that
 * calls onGoToTop on whichever FootItemView is in mVm at click time, and does nothing when mVm is
 * null.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.home.widget.FootItemView;

/**
 * Binding of one bottom-bar tab. Its rocket calls the item's onGoToTop when tapped.
 */
public abstract class FootItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goToTop;

  @NonNull
  public final ImageView ivItemFoot;

  @NonNull
  public final ImageView ivItemTips;

  @NonNull
  public final TextView tvItemFoot;

  @NonNull
  public final TextView unreadCount;

  @Bindable
  protected FootItemView mVm;

  protected FootItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView goToTop,
      ImageView ivItemFoot,
      ImageView ivItemTips,
      TextView tvItemFoot,
      TextView unreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.ivItemFoot = ivItemFoot;
    this.ivItemTips = ivItemTips;
    this.tvItemFoot = tvItemFoot;
    this.unreadCount = unreadCount;
  }

  /**
   * Implementations store the value in mVm, which getVm returns.
   */
  public abstract void setVm(@Nullable FootItemView vm);

  @Nullable
  public FootItemView getVm() {
    return mVm;
  }
}
