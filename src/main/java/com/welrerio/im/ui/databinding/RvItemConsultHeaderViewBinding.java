/*
 * Exposes the RecyclerView of the rv_item_consult_header_view layout and provides static factories
 * to inflate that layout or bind to an existing view of it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads reach the base bind.
 * Forms without a component use DataBindingUtil.getDefaultComponent(). The RecyclerView reference
 * is set once by the subclass constructor.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.ui.R;

public abstract class RvItemConsultHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvConsultHeader;

  /**
   * Called only from a subclass. The RecyclerView is the sole public view; the root stays with
   * ViewDataBinding.
   */
  protected RvItemConsultHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvConsultHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvConsultHeader = rvConsultHeader;
  }

  @NonNull
  public static RvItemConsultHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<RvItemConsultHeaderViewBinding>inflateInternal(inflater, R.layout.rv_item_consult_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemConsultHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<RvItemConsultHeaderViewBinding>inflateInternal(inflater, R.layout.rv_item_consult_header_view, null, false, component);
  }

  public static RvItemConsultHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemConsultHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views from rv_item_consult_header_view, since the base bind picks
    // the binding class by that layout id.
    return (RvItemConsultHeaderViewBinding)bind(component, view, R.layout.rv_item_consult_header_view);
  }
}
