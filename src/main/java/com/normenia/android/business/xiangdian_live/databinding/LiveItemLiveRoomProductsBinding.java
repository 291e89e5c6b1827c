package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import java.lang.Boolean;

/**
 * Generated-style binding of LiveItemLiveRoomProducts's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LiveItemLiveRoomProductsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout ivOnScreen;

  @NonNull
  public final TextView ivProductCover;

  @NonNull
  public final ImageView llOnScreen;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvHiddenAction;

  @NonNull
  public final TextView tvHiddenInfo;

  @NonNull
  public final TextView tvProductIndex;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ImageView tvProductPrice;

  @Bindable
  protected LiveRoomProductEntity mProduct;

  @Bindable
  protected Boolean mSelectedFlag;

  @Bindable
  protected Boolean mHidden;

  @Bindable
  protected Boolean mEnabledFlag;

  @Bindable
  protected Boolean mStockFlag;

  protected LiveItemLiveRoomProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, LinearLayout ivOnScreen, TextView ivProductCover, ImageView llOnScreen, TextView tvBuy, TextView tvHiddenAction, TextView tvHiddenInfo, TextView tvProductIndex, TextView tvProductInfo, TextView tvProductName, ImageView tvProductPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivOnScreen = ivOnScreen;
    this.ivProductCover = ivProductCover;
    this.llOnScreen = llOnScreen;
    this.tvBuy = tvBuy;
    this.tvHiddenAction = tvHiddenAction;
    this.tvHiddenInfo = tvHiddenInfo;
    this.tvProductIndex = tvProductIndex;
    this.tvProductInfo = tvProductInfo;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  public abstract void setProduct(@Nullable LiveRoomProductEntity product);

  @Nullable
  public LiveRoomProductEntity getProduct() {
    return mProduct;
  }

  public abstract void setSelectedFlag(@Nullable Boolean selectedFlag);

  @Nullable
  public Boolean getSelectedFlag() {
    return mSelectedFlag;
  }

  public abstract void setHidden(@Nullable Boolean hidden);

  @Nullable
  public Boolean getHidden() {
    return mHidden;
  }

  public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);

  @Nullable
  public Boolean getEnabledFlag() {
    return mEnabledFlag;
  }

  public abstract void setStockFlag(@Nullable Boolean stockFlag);

  @Nullable
  public Boolean getStockFlag() {
    return mStockFlag;
  }
}
