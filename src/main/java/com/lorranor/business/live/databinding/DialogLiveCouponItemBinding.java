/*
 * Exposes a coupon row's push text, arrow image and description text as final fields, and holds
 * one data variable whose setter the subclass implements; getData returns the last value stored.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.anchorcoupon.LiveAnchorCouponItemEntity;

/**
 * Generated-style binding of dialog_live_coupon_item: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView idTxtPush;

  @NonNull
  public final android.widget.ImageView idImgArrow;

  @NonNull
  public final android.widget.TextView idTxtDesc;

  @Bindable
  protected LiveAnchorCouponItemEntity mData;

  /**
   * The parameter order is arrow, description, push, matching slots 1, 2 and 3 in the subclass,
   * while the fields are declared push first; callers must keep this order.
   */
  protected DialogLiveCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView idImgArrow, android.widget.TextView idTxtDesc, android.widget.TextView idTxtPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxtPush = idTxtPush;
    this.idImgArrow = idImgArrow;
    this.idTxtDesc = idTxtDesc;
  }

  public abstract void setData(@Nullable LiveAnchorCouponItemEntity data);

  @Nullable
  public LiveAnchorCouponItemEntity getData() {
    return mData;
  }
}
