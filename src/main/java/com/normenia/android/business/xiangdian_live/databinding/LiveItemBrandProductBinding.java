/*
 * Binds one brand product row to a LiveRoomProductEntity that setData supplies. The row has a
 * container, a product image and three text views for the title, sale price and tag price.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

public abstract class LiveItemBrandProductBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout idClBrand;

  @NonNull
  public final ImageView livePicProductImg;

  @NonNull
  public final TextView livePicProductTitle;

  @NonNull
  public final TextView liveTrailerProductSalePrice;

  @NonNull
  public final TextView liveTrailerProductTagPrice;

  /**
   * Null until setData assigns it. There is no getter, so code outside subclasses and this package
   * can only write it.
   */
  @Bindable
  protected LiveRoomProductEntity mData;

  /**
   * The title and the two price TextViews are consecutive arguments of one type, so swapping them
   * still compiles yet attaches each field to the wrong view.
   */
  protected LiveItemBrandProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idClBrand, ImageView livePicProductImg, TextView livePicProductTitle,
      TextView liveTrailerProductSalePrice, TextView liveTrailerProductTagPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClBrand = idClBrand;
    this.livePicProductImg = livePicProductImg;
    this.livePicProductTitle = livePicProductTitle;
    this.liveTrailerProductSalePrice = liveTrailerProductSalePrice;
    this.liveTrailerProductTagPrice = liveTrailerProductTagPrice;
  }

  public abstract void setData(@Nullable LiveRoomProductEntity data);
}
