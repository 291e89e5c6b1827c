/*
 * Exposes the coupon push confirmation layout's close image, confirm, content and title views by
 * id. It also holds the LiveCouponPushConfirmDialog as a layout variable. setDialog is abstract,
 * and getDialog returns the stored dialog, which is null until a setter has run.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.anchorcoupon.LiveCouponPushConfirmDialog;

/**
 * Generated-style binding of DialogCouponPushConfirm's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class DialogCouponPushConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idImgClose;

  @NonNull
  public final TextView idTxtConfirm;

  @NonNull
  public final TextView idTxtContent;

  @NonNull
  public final TextView idTxtTitle;

  @Bindable
  protected LiveCouponPushConfirmDialog mDialog;

  /**
   * The four views are handed in already found and are stored in final fields in the order they
   * are passed.
   */
  protected DialogCouponPushConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView idImgClose, TextView idTxtConfirm, TextView idTxtContent, TextView idTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idImgClose = idImgClose;
    this.idTxtConfirm = idTxtConfirm;
    this.idTxtContent = idTxtContent;
    this.idTxtTitle = idTxtTitle;
  }

  /**
   * Null is allowed and clears the dialog variable.
   */
  public abstract void setDialog(@Nullable LiveCouponPushConfirmDialog dialog);

  @Nullable
  public LiveCouponPushConfirmDialog getDialog() {
    return mDialog;
  }
}
