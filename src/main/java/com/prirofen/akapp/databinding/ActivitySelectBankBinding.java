/*
 * Holds the bank list and the included title bar's own binding. The concrete binding forwards
 * invalidation, pending checks and the lifecycle owner to top.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.databinding.LayoutTopBinding;

/**
 * Binding of the bank choice page: title bar and the bank list.
 */
public abstract class ActivitySelectBankBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView idRecyclerView;

  /**
   * A nested binding rather than a view, set once by the constructor.
   */
  @NonNull
  public final LayoutTopBinding top;

  protected ActivitySelectBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView idRecyclerView,
      LayoutTopBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRecyclerView = idRecyclerView;
    this.top = top;
  }
}
