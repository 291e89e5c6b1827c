/*
 * Exposes the six views of the rv_item_consult_order_detail layout, including an OrderCardView and
 * two AppCompatTextViews, for direct access by callers. Static inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads reach the base bind for
 * a view that already exists. When no component is given, DataBindingUtil.getDefaultComponent() is
 * used. The subclass hands the views in through the protected constructor, and each one is kept in
 * a final field.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.widget.OrderCardView;

public abstract class RvItemConsultOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clConsultOrderRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final OrderCardView ocv;

  @NonNull
  public final AppCompatTextView orderCodeTv;

  @NonNull
  public final AppCompatTextView orderStatusTv;

  @NonNull
  public final TextView tvFromClipboard;

  /**
   * Subclass-only. The views must arrive in this parameter order, and they are stored once.
   */
  protected RvItemConsultOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clConsultOrderRoot, View divider, OrderCardView ocv,
      AppCompatTextView orderCodeTv, AppCompatTextView orderStatusTv, TextView tvFromClipboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clConsultOrderRoot = clConsultOrderRoot;
    this.divider = divider;
    this.ocv = ocv;
    this.orderCodeTv = orderCodeTv;
    this.orderStatusTv = orderStatusTv;
    this.tvFromClipboard = tvFromClipboard;
  }

  @NonNull
  public static RvItemConsultOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The parent and attach rules are those of
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the view stays detached.
    return ViewDataBinding.<RvItemConsultOrderDetailBinding>inflateInternal(inflater, R.layout.rv_item_consult_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemConsultOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the view gets no container layout params.
    return ViewDataBinding.<RvItemConsultOrderDetailBinding>inflateInternal(inflater, R.layout.rv_item_consult_order_detail, null, false, component);
  }

  public static RvItemConsultOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemConsultOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view from rv_item_consult_order_detail, since the base bind
    // selects the binding class by layout id.
    return (RvItemConsultOrderDetailBinding)bind(component, view, R.layout.rv_item_consult_order_detail);
  }
}
