/*
 * Abstract binding for the live footer layout, holding its price, time, shop name, QR, herald and
 * shop-head views as public final fields, and the bound INXLiveInfo in mData. Subclasses supply
 * setData, and getData returns whatever was last stored, possibly null.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.akc.INXLiveInfo;

public abstract class TsvLiveFootBinding extends ViewDataBinding {
  @NonNull
  public final ImageView liveFootHerald;

  @NonNull
  public final LinearLayout liveFootLl;

  @NonNull
  public final TextView liveFootPrice;

  @NonNull
  public final ImageView liveFootQr;

  @NonNull
  public final TextView liveFootTime;

  @NonNull
  public final RetryImageView shopHead;

  @NonNull
  public final TextView shopName;

  @Bindable
  protected INXLiveInfo mData;

  /**
   * Each view arrives already resolved, so the argument order must match what the subclass passes.
   */
  protected TsvLiveFootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liveFootHerald, LinearLayout liveFootLl, TextView liveFootPrice,
      ImageView liveFootQr, TextView liveFootTime, RetryImageView shopHead, TextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveFootHerald = liveFootHerald;
    this.liveFootLl = liveFootLl;
    this.liveFootPrice = liveFootPrice;
    this.liveFootQr = liveFootQr;
    this.liveFootTime = liveFootTime;
    this.shopHead = shopHead;
    this.shopName = shopName;
  }

  public abstract void setData(@Nullable INXLiveInfo data);

  /**
   * Returns the field directly, with no rebind or copy; it is null until data has been set.
   */
  @Nullable
  public INXLiveInfo getData() {
    return mData;
  }
}
