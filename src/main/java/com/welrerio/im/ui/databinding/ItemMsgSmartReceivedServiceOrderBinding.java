/*
 * Holds typed references to the views of the item_msg_smart_received_service_order layout: an
 * OrderCardView and a tvProduceProcess text, alongside the avatar, hat, user name and selection
 * checkbox. New trees come from the inflate overloads, and existing ones are wrapped by bind.
 * Every route ends in ViewDataBinding with this layout id, and overloads without a component
 * argument use DataBindingUtil's default component.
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

public abstract class ItemMsgSmartReceivedServiceOrderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final OrderCardView orderCard;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvProduceProcess;

  @NonNull
  public final TextView userName;

  /**
   * Only stores the nine views it is given; it performs no lookup, so the argument order must line
   * up with the field assignments below.
   */
  protected ItemMsgSmartReceivedServiceOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, CheckBox cbChoose, LinearLayout contentLayout,
      ImageView hat, OrderCardView orderCard, LinearLayout rootLayout, View topView,
      TextView tvProduceProcess, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.hat = hat;
    this.orderCard = orderCard;
    this.rootLayout = rootLayout;
    this.topView = topView;
    this.tvProduceProcess = tvProduceProcess;
    this.userName = userName;
  }

  /**
   * Delegates with the default component; if attachToRoot is true, the new view is also added to
   * root.
   */
  @NonNull
  public static ItemMsgSmartReceivedServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Final step for inflating with a parent; inflateInternal inflates the service-order layout and
   * returns its binding.
   */
  @Deprecated
  @NonNull
  public static ItemMsgSmartReceivedServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedServiceOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_service_order, root, attachToRoot, component);
  }

  /**
   * Detached variant: no parent and not attached.
   */
  @NonNull
  public static ItemMsgSmartReceivedServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSmartReceivedServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedServiceOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_service_order, null, false, component);
  }

  /**
   * For a tree already inflated from the service-order layout; no new views are created.
   */
  public static ItemMsgSmartReceivedServiceOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSmartReceivedServiceOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast from the untyped base result.
    return (ItemMsgSmartReceivedServiceOrderBinding)bind(component, view, R.layout.item_msg_smart_received_service_order);
  }
}
