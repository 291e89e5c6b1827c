/*
 * Binds a products dialog layout to two bindable objects, the dialog and a products view model.
 * The layout has a cart area, a product list container with its empty-state counterpart, and two
 * recycler views. The view references are final and set once in the constructor. The dialog and
 * view model are supplied afterwards through the two abstract setters, and each setter accepts
 * null.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog;

public abstract class LiveDialogLiveRoomXdProductsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout idClCart;

  @NonNull
  public final ImageView idLiveCart;

  @NonNull
  public final LinearLayout idLlProduct;

  @NonNull
  public final LinearLayout idLlProductEmpty;

  @NonNull
  public final RecyclerView rvLiveRoomBrandIntroduce;

  @NonNull
  public final RecyclerView rvLiveRoomProducts;

  @Bindable
  protected XDLiveProductsDialog mDialog;

  @Bindable
  protected LiveRoomProductsViewModel mViewModel;

  /**
   * Arguments are positional, and the two LinearLayouts and the two RecyclerViews share types, so
   * a caller that swaps either pair still compiles but binds the wrong view to each field.
   */
  protected LiveDialogLiveRoomXdProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout idClCart, ImageView idLiveCart,
      LinearLayout idLlProduct, LinearLayout idLlProductEmpty,
      RecyclerView rvLiveRoomBrandIntroduce, RecyclerView rvLiveRoomProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClCart = idClCart;
    this.idLiveCart = idLiveCart;
    this.idLlProduct = idLlProduct;
    this.idLlProductEmpty = idLlProductEmpty;
    this.rvLiveRoomBrandIntroduce = rvLiveRoomBrandIntroduce;
    this.rvLiveRoomProducts = rvLiveRoomProducts;
  }

  public abstract void setDialog(@Nullable XDLiveProductsDialog dialog);

  public abstract void setViewModel(@Nullable LiveRoomProductsViewModel viewModel);
}
