/*
 * Declares the public face of the products dialog binding: the product RecyclerView handed in by
 * the subclass constructor, and a @Bindable view model whose setter the subclass supplies. Callers
 * depend on this type while the subclass does the binding work.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel;

/**
 * Generated-style binding of live_dialog_live_room_products: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogLiveRoomProductsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLiveRoomProducts;

  @Bindable
  protected LiveRoomProductsViewModel mViewModel;

  protected LiveDialogLiveRoomProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvLiveRoomProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLiveRoomProducts = rvLiveRoomProducts;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind. getViewModel then
   * returns the last value set, or null before any call.
   */
  public abstract void setViewModel(@Nullable LiveRoomProductsViewModel viewModel);

  @Nullable
  public LiveRoomProductsViewModel getViewModel() {
    return mViewModel;
  }
}
