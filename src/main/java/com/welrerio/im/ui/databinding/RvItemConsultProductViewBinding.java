/*
 * Gives typed access to seven views of the rv_item_consult_product_view layout: the root
 * ConstraintLayout, a second ConstraintLayout, an ImageView and four TextViews. Static factories
 * either inflate the layout through ViewDataBinding.inflateInternal or attach to an existing view
 * through the base bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * A subclass supplies the views through the protected constructor, which stores them in final
 * fields. Callers fill the views themselves, because this type holds no values.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public abstract class RvItemConsultProductViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clConsultProductRoot;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ConstraintLayout llEnd;

  @NonNull
  public final TextView tvFromClipboard;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductSize;

  /**
   * Only subclasses call this, and they must pass the views in this parameter order. Each view is
   * assigned once to a final field.
   */
  protected RvItemConsultProductViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clConsultProductRoot, ImageView ivProduct,
      ConstraintLayout llEnd, TextView tvFromClipboard, TextView tvProductDesc,
      TextView tvProductPrice, TextView tvProductSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clConsultProductRoot = clConsultProductRoot;
    this.ivProduct = ivProduct;
    this.llEnd = llEnd;
    this.tvFromClipboard = tvFromClipboard;
    this.tvProductDesc = tvProductDesc;
    this.tvProductPrice = tvProductPrice;
    this.tvProductSize = tvProductSize;
  }

  @NonNull
  public static RvItemConsultProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the new view is added to
    // root or only gets its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root serves only for layout params and is not given the new view.
    return ViewDataBinding.<RvItemConsultProductViewBinding>inflateInternal(inflater, R.layout.rv_item_consult_product_view, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemConsultProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and false yields a detached root with no container layout
    // params.
    return ViewDataBinding.<RvItemConsultProductViewBinding>inflateInternal(inflater, R.layout.rv_item_consult_product_view, null, false, component);
  }

  public static RvItemConsultProductViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemConsultProductViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view from rv_item_consult_product_view, because the base bind
    // chooses the binding class from that layout id.
    return (RvItemConsultProductViewBinding)bind(component, view, R.layout.rv_item_consult_product_view);
  }
}
