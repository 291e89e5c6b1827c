/*
 * Exposes the views of the received-order message item as public final fields, with no bindable
 * variable. Callers therefore fill the order number, state and OrderCardView content themselves.
 * Instances come from inflating R.layout.item_msg_smart_received_order or from binding an existing
 * view of that layout. Both paths go through ViewDataBinding, which builds the concrete subclass
 * that locates each view and passes it to the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.widget.OrderCardView;

public abstract class ItemMsgSmartReceivedOrderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final OrderCardView ocv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvOrderShopNumber;

  @NonNull
  public final TextView tvOrderShopState;

  @NonNull
  public final TextView userName;

  /**
   * Takes views already found in the inflated tree and only stores them. The subclass decides
   * which found view feeds which parameter.
   */
  protected ItemMsgSmartReceivedOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, CheckBox cbChoose, LinearLayout contentLayout,
      ImageView hat, LinearLayout llContainer, OrderCardView ocv, LinearLayout rootLayout,
      View topView, TextView tvOrderShopNumber, TextView tvOrderShopState, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.hat = hat;
    this.llContainer = llContainer;
    this.ocv = ocv;
    this.rootLayout = rootLayout;
    this.topView = topView;
    this.tvOrderShopNumber = tvOrderShopNumber;
    this.tvOrderShopState = tvOrderShopState;
    this.userName = userName;
  }

  /**
   * Inflates without a parent, so the root layout's layout parameters are not resolved until it is
   * added to a container.
   */
  @NonNull
  public static ItemMsgSmartReceivedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the new root to the given parent only when attachToRoot is true. Even when not attached,
   * a non-null parent still supplies the layout parameters.
   */
  @NonNull
  public static ItemMsgSmartReceivedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgSmartReceivedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the order layout id and the given component.
    return ViewDataBinding.<ItemMsgSmartReceivedOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMsgSmartReceivedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_order, null, false, component);
  }

  /**
   * The view should be the root of the order layout, because the result is cast to this type.
   */
  public static ItemMsgSmartReceivedOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSmartReceivedOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMsgSmartReceivedOrderBinding) bind(component, view, R.layout.item_msg_smart_received_order);
  }
}
