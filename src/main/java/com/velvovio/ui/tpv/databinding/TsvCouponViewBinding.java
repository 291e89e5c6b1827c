/*
 * Abstract binding for the coupon poster layout. It stores the layout's text, image, line and
 * container views as public final fields, handed to the constructor already resolved. It keeps the
 * bound ICouPon in mData, where subclasses read it when they set the texts and the QR image.
 * setData is left abstract, so the subclass decides how a new coupon reaches the views.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.ICouPon;

public abstract class TsvCouponViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponPosterDesc;

  @NonNull
  public final TextView couponPosterDiscount;

  @NonNull
  public final TextView couponPosterFingerMarkDesc;

  @NonNull
  public final ImageView couponPosterFingerMarkIcon;

  @NonNull
  public final LinearLayout couponPosterFingerMarkLl;

  /**
   * Typed as RetryImageView, so callers get its URL loading and retry methods directly.
   */
  @NonNull
  public final RetryImageView couponPosterHead;

  @NonNull
  public final TextView couponPosterLabel;

  @NonNull
  public final ImageView couponPosterLine;

  @NonNull
  public final TextView couponPosterMoney;

  @NonNull
  public final ConstraintLayout couponPosterMoneyCl;

  @NonNull
  public final TextView couponPosterPeople;

  @NonNull
  public final ImageView couponPosterQr;

  @NonNull
  public final TextView couponPosterTitle;

  @NonNull
  public final TextView couponPosterUseDes;

  @NonNull
  public final View couponPosterVerticalLine;

  @NonNull
  public final ConstraintLayout xCouponCl;

  /**
   * The coupon last passed to setData; it may be null, and the subclass reads it when rebinding.
   */
  @Bindable
  protected ICouPon mData;

  /**
   * The argument order must match the subclass's casts of the mapped view array; swapping two
   * TextView parameters would still compile but put text in the wrong view.
   */
  protected TsvCouponViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponPosterDesc, TextView couponPosterDiscount,
      TextView couponPosterFingerMarkDesc, ImageView couponPosterFingerMarkIcon,
      LinearLayout couponPosterFingerMarkLl, RetryImageView couponPosterHead,
      TextView couponPosterLabel, ImageView couponPosterLine, TextView couponPosterMoney,
      ConstraintLayout couponPosterMoneyCl, TextView couponPosterPeople, ImageView couponPosterQr,
      TextView couponPosterTitle, TextView couponPosterUseDes, View couponPosterVerticalLine,
      ConstraintLayout xCouponCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponPosterDesc = couponPosterDesc;
    this.couponPosterDiscount = couponPosterDiscount;
    this.couponPosterFingerMarkDesc = couponPosterFingerMarkDesc;
    this.couponPosterFingerMarkIcon = couponPosterFingerMarkIcon;
    this.couponPosterFingerMarkLl = couponPosterFingerMarkLl;
    this.couponPosterHead = couponPosterHead;
    this.couponPosterLabel = couponPosterLabel;
    this.couponPosterLine = couponPosterLine;
    this.couponPosterMoney = couponPosterMoney;
    this.couponPosterMoneyCl = couponPosterMoneyCl;
    this.couponPosterPeople = couponPosterPeople;
    this.couponPosterQr = couponPosterQr;
    this.couponPosterTitle = couponPosterTitle;
    this.couponPosterUseDes = couponPosterUseDes;
    this.couponPosterVerticalLine = couponPosterVerticalLine;
    this.xCouponCl = xCouponCl;
  }

  /**
   * The only declared way to change mData from outside; it accepts null.
   */
  public abstract void setData(@Nullable ICouPon data);
}
