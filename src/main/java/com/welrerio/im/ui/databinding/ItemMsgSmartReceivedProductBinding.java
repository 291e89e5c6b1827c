/*
 * Exposes the views of the item_msg_smart_received_product layout as typed non-null fields:
 * avatar, selection checkbox, hat image, user name, a ProductCardView and the layouts that hold
 * them. The static inflate overloads build a new view tree from that layout, and bind wraps a tree
 * that is already inflated. Both hand the layout id to ViewDataBinding, which returns the concrete
 * binding for it. Overloads without a component pass DataBindingUtil's default component.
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
import com.welrerio.im.ui.widget.ProductCardView;

public abstract class ItemMsgSmartReceivedProductBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final ProductCardView ocv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView userName;

  /**
   * Stores each view exactly as given, with no lookup or null check, so a subclass must find the
   * views first and pass them in this parameter order; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ItemMsgSmartReceivedProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, CheckBox cbChoose, LinearLayout contentLayout,
      ImageView hat, ProductCardView ocv, LinearLayout rootLayout, View topView,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.hat = hat;
    this.ocv = ocv;
    this.rootLayout = rootLayout;
    this.topView = topView;
    this.userName = userName;
  }

  /**
   * As with LayoutInflater, root supplies layout parameters and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemMsgSmartReceivedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the three-argument overload reaches this one with
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ItemMsgSmartReceivedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedProductBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_product, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the result is a detached view tree.
   */
  @NonNull
  public static ItemMsgSmartReceivedProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSmartReceivedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedProductBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_product, null, false, component);
  }

  public static ItemMsgSmartReceivedProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSmartReceivedProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the untyped ViewDataBinding, hence the cast; view should be the root
    // of this layout's tree.
    return (ItemMsgSmartReceivedProductBinding)bind(component, view, R.layout.item_msg_smart_received_product);
  }
}
