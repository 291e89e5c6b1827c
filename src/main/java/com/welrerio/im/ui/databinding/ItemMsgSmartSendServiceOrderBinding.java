/*
 * Declares typed handles to the views of the service-order chat item, plus static factories that
 * create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * item_msg_smart_send_service_order layout. The bind overloads wrap a root that has already been
 * inflated. Overloads without a component argument supply DataBindingUtil's default component. The
 * protected constructor receives views that a subclass has already looked up and cast, and the
 * final fields keep them for the binding's whole lifetime.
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
import com.welrerio.im.ui.widget.IMBottomView;
import com.welrerio.im.ui.widget.OrderCardView;

/**
 * Abstract, so callers obtain instances only through the inflate and bind factories below.
 */
public abstract class ItemMsgSmartSendServiceOrderBinding extends ViewDataBinding {
  @NonNull
  public final com.welrerio.im.ui.chat.view.CircleImageView avatar;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IMBottomView errView;

  @NonNull
  public final ImageView hat;

  /**
   * ivDriver and ivDriver2 are typed as plain View, so only View methods can be called on them
   * without a cast.
   */
  @NonNull
  public final View ivDriver;

  @NonNull
  public final View ivDriver2;

  @NonNull
  public final OrderCardView orderCard;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * The outermost container of the item, the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar sendLoading;

  @NonNull
  public final ImageView sendStatus;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvProduceProcess;

  @NonNull
  public final TextView tvReSend;

  @NonNull
  public final TextView tvSend;

  protected ItemMsgSmartSendServiceOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.welrerio.im.ui.chat.view.CircleImageView avatar, CheckBox cbChoose,
      LinearLayout contentLayout, IMBottomView errView, ImageView hat, View ivDriver, View ivDriver2,
      OrderCardView orderCard, RelativeLayout rlAvatar, LinearLayout rootLayout,
      ProgressBar sendLoading, ImageView sendStatus, View topView, TextView tvMore,
      TextView tvOrderId, TextView tvOrderStatus, TextView tvOrderType, TextView tvProduceProcess,
      TextView tvReSend, TextView tvSend) {
    // _localFieldCount is the number of observable fields the binding tracks. It sizes the
    // parent's listener bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.errView = errView;
    this.hat = hat;
    this.ivDriver = ivDriver;
    this.ivDriver2 = ivDriver2;
    this.orderCard = orderCard;
    this.rlAvatar = rlAvatar;
    this.rootLayout = rootLayout;
    this.sendLoading = sendLoading;
    this.sendStatus = sendStatus;
    this.topView = topView;
    this.tvMore = tvMore;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderType = tvOrderType;
    this.tvProduceProcess = tvProduceProcess;
    this.tvReSend = tvReSend;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ItemMsgSmartSendServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSmartSendServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartSendServiceOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_send_service_order, null, false, component);
  }

  @NonNull
  public static ItemMsgSmartSendServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSmartSendServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartSendServiceOrderBinding>inflateInternal(inflater, R.layout.item_msg_smart_send_service_order, root, attachToRoot, component);
  }

  public static ItemMsgSmartSendServiceOrderBinding bind(@NonNull View view) {
    // view must be the root of a tree already inflated from item_msg_smart_send_service_order.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSmartSendServiceOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (ItemMsgSmartSendServiceOrderBinding)bind(component, view, R.layout.item_msg_smart_send_service_order);
  }
}
