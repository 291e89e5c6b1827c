/*
 * Holds typed references to the three views of the rv_item_consult_footer_view layout: the
 * LinearLayout root and two TextViews. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in the base
 * bind call. The overloads without a component pass DataBindingUtil.getDefaultComponent(). A
 * subclass supplies the views through the protected constructor, so the final fields are fixed for
 * the binding's lifetime.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public abstract class RvItemConsultFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemOrderDetailBottom;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOperate;

  /**
   * Only subclasses call this. The root and local field count go to ViewDataBinding, and the three
   * views are stored once in final fields.
   */
  protected RvItemConsultFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemOrderDetailBottom, TextView tvDesc, TextView tvOperate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOrderDetailBottom = itemOrderDetailBottom;
    this.tvDesc = tvDesc;
    this.tvOperate = tvOperate;
  }

  @NonNull
  public static RvItemConsultFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout params, and the new view is added to it only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvItemConsultFooterViewBinding>inflateInternal(inflater, R.layout.rv_item_consult_footer_view, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemConsultFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated root gets no container layout params and
    // is attached to nothing.
    return ViewDataBinding.<RvItemConsultFooterViewBinding>inflateInternal(inflater, R.layout.rv_item_consult_footer_view, null, false, component);
  }

  public static RvItemConsultFooterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemConsultFooterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from rv_item_consult_footer_view, because the base
    // call resolves the binding class from that layout id.
    return (RvItemConsultFooterViewBinding)bind(component, view, R.layout.rv_item_consult_footer_view);
  }
}
