/*
 * Holds typed handles to the four views of the product recommendation item, and offers factories
 * that inflate or bind the item_product_recommend layout. Every inflate overload reaches
 * ViewDataBinding.inflateInternal, and every bind overload reaches ViewDataBinding.bind. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.widget.TagLayout;

public abstract class ItemProductRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TagLayout tags;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  protected ItemProductRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TagLayout tags, TextView txtPrice, TextView txtTitle) {
    // _localFieldCount sizes the parent's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tags = tags;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ItemProductRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductRecommendBinding>inflateInternal(inflater, R.layout.item_product_recommend, null, false, component);
  }

  @NonNull
  public static ItemProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root applies its layout params; with attachToRoot true, the view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductRecommendBinding>inflateInternal(inflater, R.layout.item_product_recommend, root, attachToRoot, component);
  }

  public static ItemProductRecommendBinding bind(@NonNull View view) {
    // view must be the root of a tree already inflated from item_product_recommend.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout's id.
    return (ItemProductRecommendBinding)bind(component, view, R.layout.item_product_recommend);
  }
}
