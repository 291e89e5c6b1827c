/*
 * Declares the binding for the live recommend-list dialog. It exposes a RecyclerView and an
 * empty-state view with ids, and has no layout variables.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_dialog_live_recommend_list: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogLiveRecommendListBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can only do View-level work with it, such as changing its
   * visibility.
   */
  @NonNull
  public final android.view.View idClEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRvRecommend;

  /**
   * The parameters run idRvRecommend first and then idClEmpty, which is the reverse of the field
   * order. A subclass must pass the RecyclerView first, otherwise the argument types do not match.
   */
  protected LiveDialogLiveRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView idRvRecommend, android.view.View idClEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClEmpty = idClEmpty;
    this.idRvRecommend = idRvRecommend;
  }
}
