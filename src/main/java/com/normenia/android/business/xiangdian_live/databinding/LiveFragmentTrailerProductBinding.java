/*
 * Declares the typed handle for the trailer product fragment layout. It holds a single
 * RecyclerView, fixed at construction, and a bindable Integer size implemented by the subclass.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-style binding of live_fragment_trailer_product: the views with ids and the variables its callers use.
 */
public abstract class LiveFragmentTrailerProductBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView trailerRvList;

  protected LiveFragmentTrailerProductBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView trailerRvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trailerRvList = trailerRvList;
  }

  /**
   * Boxed, so it may be null. getSize returns null until setSize stores a value.
   */
  @Bindable
  protected Integer mSize;

  public abstract void setSize(@Nullable Integer size);

  @Nullable
  public Integer getSize() {
    return mSize;
  }
}
