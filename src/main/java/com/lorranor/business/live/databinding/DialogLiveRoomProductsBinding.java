/*
 * Declares the binding contract for the products dialog: two views found by id, the bound view
 * model, and a getter for it. setViewModel is left to the subclass, which fills the view fields
 * through the constructor and decides how a new view model reaches the views.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.business.viewmodel.LiveRoomProductsViewModel;

/**
 * Generated-style binding of dialog_live_room_products: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveRoomProductsBinding extends ViewDataBinding {
  @NonNull
  public final View liveRoomProductsEmpty;

  @NonNull
  public final RecyclerView rvLiveRoomProducts;

  /**
   * Written by the subclass's setViewModel and returned as is by the getter, so it stays null
   * until a view model is set.
   */
  @Bindable
  protected LiveRoomProductsViewModel mViewModel;

  protected DialogLiveRoomProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, View liveRoomProductsEmpty, RecyclerView rvLiveRoomProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveRoomProductsEmpty = liveRoomProductsEmpty;
    this.rvLiveRoomProducts = rvLiveRoomProducts;
  }

  public abstract void setViewModel(@Nullable LiveRoomProductsViewModel viewModel);

  @Nullable
  public LiveRoomProductsViewModel getViewModel() {
    return mViewModel;
  }
}
