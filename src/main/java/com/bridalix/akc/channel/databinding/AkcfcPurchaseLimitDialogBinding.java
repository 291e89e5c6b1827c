/*
 * Holds typed references to the eight views of the purchase limit dialog layout, so callers reach
 * them as fields instead of looking them up by id. The subclass resolves the views from the
 * inflated root and passes them to the protected constructor, which stores each one once in a
 * final, non-null field.
 */
package com.bridalix.akc.channel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AkcfcPurchaseLimitDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProductListInfo;

  @NonNull
  public final ImageView ivProductPic;

  @NonNull
  public final TextView tvLimitDesc;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerLine;

  /**
   * The view parameters are matched by position, so the subclass must pass them in exactly this
   * order.
   */
  protected AkcfcPurchaseLimitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProductListInfo, ImageView ivProductPic, TextView tvLimitDesc,
      TextView tvProductCount, TextView tvProductDesc, TextView tvSure, TextView tvTitle,
      View viewDividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProductListInfo = clProductListInfo;
    this.ivProductPic = ivProductPic;
    this.tvLimitDesc = tvLimitDesc;
    this.tvProductCount = tvProductCount;
    this.tvProductDesc = tvProductDesc;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewDividerLine = viewDividerLine;
  }
}
