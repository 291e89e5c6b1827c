/*
 * Exposes the coupon list dialog's empty-state view and coupon RecyclerView as final fields, plus
 * a dialog variable that the subclass sets and getDialog reads back.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.business.view.anchorcoupon.LiveCouponListDialog;

/**
 * Generated-style binding of dialog_live_coupon: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveCouponBinding extends ViewDataBinding {
  @NonNull
  public final View idClEmpty;

  @NonNull
  public final RecyclerView idRvCoupon;

  @Bindable
  protected LiveCouponListDialog mDialog;

  /**
   * The subclass passes slot 1 as idClEmpty and slot 2 as idRvCoupon; the empty-state view is
   * typed only as View.
   */
  protected DialogLiveCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, View idClEmpty, RecyclerView idRvCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClEmpty = idClEmpty;
    this.idRvCoupon = idRvCoupon;
  }

  public abstract void setDialog(@Nullable LiveCouponListDialog dialog);

  @Nullable
  public LiveCouponListDialog getDialog() {
    return mDialog;
  }
}
