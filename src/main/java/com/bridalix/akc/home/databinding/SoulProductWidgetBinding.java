/*
 * Holds typed references for a product widget layout: a container, a product image and name, a
 * price and one more text field, a forward text, a more image and an included title binding. A
 * subclass looks them up and passes them once to the protected constructor, which stores each one
 * in a public final field.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulProductWidgetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivProduct;

  /**
   * This is a nested binding for the included title layout rather than a View; the subclass drives
   * its invalidation and bind passes.
   */
  @NonNull
  public final com.bridalix.akc.home.databinding.SoulTitleViewBinding titleContainer;

  @NonNull
  public final android.widget.TextView tvForward;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvProductName;

  @NonNull
  public final android.widget.TextView tvSz;

  protected SoulProductWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout container,
      android.widget.ImageView ivMore,
      android.widget.ImageView ivProduct,
      com.bridalix.akc.home.databinding.SoulTitleViewBinding titleContainer,
      android.widget.TextView tvForward,
      android.widget.TextView tvPrice,
      android.widget.TextView tvProductName,
      android.widget.TextView tvSz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivMore = ivMore;
    this.ivProduct = ivProduct;
    this.titleContainer = titleContainer;
    this.tvForward = tvForward;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvSz = tvSz;
  }
}
