/*
 * Exposes the views of the received-coupon message item as public final fields and carries one
 * bindable variable, the BizRcvCouponVH held in mVm. Callers get an instance in one of two ways:
 * by inflating R.layout.item_msg_smart_received_coupon, or by binding an already inflated view of
 * that layout. Both paths go through ViewDataBinding, which builds the concrete subclass that
 * fills these fields and implements setVm. After setVm, the subclass reads the coupon values from
 * the view model and pushes them into the text views. The remaining views, such as the checkbox,
 * avatar and status image, are left for callers to drive directly.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.chat.viewholder.biz.BizRcvCouponVH;

public abstract class ItemMsgSmartReceivedCouponBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView btnRcvOrUse;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final Guideline line;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View spline;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtExpire;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceDesc;

  @NonNull
  public final TextView userName;

  /**
   * Current view model. The subclass's setVm writes this field and schedules a rebind, while getVm
   * only reads it, so assigning the field directly would skip the refresh.
   */
  @Bindable
  protected BizRcvCouponVH mVm;

  /**
   * Receives each view already located in the inflated hierarchy and only stores it, with no
   * lookup. The subclass decides which found view feeds which parameter, so the argument order
   * there must match this signature.
   */
  protected ItemMsgSmartReceivedCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, TextView btnRcvOrUse, CheckBox cbChoose,
      LinearLayout contentLayout, ImageView hat, ImageView ivStatus, Guideline line,
      ConstraintLayout rightLayout, LinearLayout rootLayout, View spline, View topView,
      TextView txtDesc, TextView txtExpire, TextView txtName, TextView txtPrice,
      TextView txtPriceDesc, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnRcvOrUse = btnRcvOrUse;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.hat = hat;
    this.ivStatus = ivStatus;
    this.line = line;
    this.rightLayout = rightLayout;
    this.rootLayout = rootLayout;
    this.spline = spline;
    this.topView = topView;
    this.txtDesc = txtDesc;
    this.txtExpire = txtExpire;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtPriceDesc = txtPriceDesc;
    this.userName = userName;
  }

  /**
   * Implemented by the subclass, which stores the value, marks the view model dirty and requests a
   * rebind. Null is accepted and leaves the bound texts empty on the next pass.
   */
  public abstract void setVm(@Nullable BizRcvCouponVH vm);

  @Nullable
  public BizRcvCouponVH getVm() {
    return mVm;
  }

  /**
   * Inflates without a parent, so the root LinearLayout is not attached and its layout parameters
   * are not resolved against any container.
   */
  @NonNull
  public static ItemMsgSmartReceivedCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgSmartReceivedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component. attachToRoot decides
    // whether the new root is added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgSmartReceivedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedCouponBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_coupon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMsgSmartReceivedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedCouponBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_coupon, null, false, component);
  }

  /**
   * Binds a view already inflated from the coupon layout, using the default binding component.
   */
  public static ItemMsgSmartReceivedCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSmartReceivedCouponBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the library can match the view to this binding. The cast assumes
    // the view really came from this layout.
    return (ItemMsgSmartReceivedCouponBinding) bind(component, view, R.layout.item_msg_smart_received_coupon);
  }
}
