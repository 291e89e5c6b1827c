/*
 * Offers typed non-null access to the eighteen views of the item_msg_smart_send_order layout.
 * These include rlAvatar and the avatar, an OrderCardView, shop number and state texts, three text
 * buttons, an IMBottomView, a ProgressBar, a send-status image and the containing layouts. Callers
 * inflate a new tree or bind an existing one through the static methods, and each passes this
 * layout id to ViewDataBinding, which returns the concrete binding. Overloads that take no
 * component use DataBindingUtil's default one. The constructor does nothing but keep the views it
 * receives.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.widget.IMBottomView;
import com.welrerio.im.ui.widget.OrderCardView;

public abstract class ItemMsgSmartSendOrderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView btnOrderMore;

  @NonNull
  public final TextView btnOrderShopReChoose;

  @NonNull
  public final TextView btnOrderShopSend;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IMBottomView errView;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final OrderCardView ocv;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar sendLoading;

  @NonNull
  public final ImageView sendStatus;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvOrderShopNumber;

  @NonNull
  public final TextView tvOrderShopState;

  /**
   * There are eighteen view parameters, and several share a type, such as the five TextViews. A
   * swapped argument would still compile and silently bind the wrong view, so callers must keep
   * this exact order; _localFieldCount is forwarded to ViewDataBinding untouched.
   */
  protected ItemMsgSmartSendOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, TextView btnOrderMore,
      TextView btnOrderShopReChoose, TextView btnOrderShopSend, CheckBox cbChoose,
      LinearLayout contentLayout, IMBottomView errView, ImageView hat, View line,
      LinearLayout llContainer, OrderCardView ocv, RelativeLayout rlAvatar,
      LinearLayout rootLayout, ProgressBar sendLoading, ImageView sendStatus, View topView,
      TextView tvOrderShopNumber, TextView tvOrderShopState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnOrderMore = btnOrderMore;
    this.btnOrderShopReChoose = btnOrderShopReChoose;
    this.btnOrderShopSend = btnOrderShopSend;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.errView = errView;
    this.hat = hat;
    this.line = line;
    this.llContainer = llContainer;
    this.ocv = ocv;
    this.rlAvatar = rlAvatar;
    this.rootLayout = rootLayout;
    this.sendLoading = sendLoading;
    this.sendStatus = sendStatus;
    this.topView = topView;
    this.tvOrderShopNumber = tvOrderShopNumber;
    this.tvOrderShopState = tvOrderShopState;
  }

  /**
   * root gives the layout parameters; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ItemMsgSmartSendOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; inflateInternal inflates the send-order layout with the given parent
   * settings.
   */
  @Deprecated
  @NonNull
  public static ItemMsgSmartSendOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartSendOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_send_order, root, attachToRoot, component);
  }

  /**
   * Returns a binding whose root has no parent and is not attached.
   */
  @NonNull
  public static ItemMsgSmartSendOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSmartSendOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartSendOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_send_order, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from the send-order layout, creating no new views.
   */
  public static ItemMsgSmartSendOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSmartSendOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // bind with the layout id yields ViewDataBinding, narrowed here by a cast; view should be that
    // layout's root.
    return (ItemMsgSmartSendOrderBinding)bind(component, view, R.layout.item_msg_smart_send_order);
  }
}
