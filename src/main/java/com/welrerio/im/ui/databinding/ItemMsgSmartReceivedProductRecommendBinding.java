/*
 * Gives typed non-null access to the views of the item_msg_smart_received_product_recommend
 * layout: avatar, selection checkbox, hat, user name, a products LinearLayout, a View named line
 * and a txtMore text. Callers either inflate a fresh tree from the layout or bind a tree that
 * already exists. Every path passes the layout id and a binding component to ViewDataBinding, and
 * the overloads without a component supply DataBindingUtil's default.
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

public abstract class ItemMsgSmartReceivedProductRecommendBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout products;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView userName;

  /**
   * Assigns the ten views in the order received; callers must match this parameter order, since
   * the fields are final and set only here.
   */
  protected ItemMsgSmartReceivedProductRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, CheckBox cbChoose, LinearLayout contentLayout,
      ImageView hat, View line, LinearLayout products, LinearLayout rootLayout, View topView,
      TextView txtMore, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.hat = hat;
    this.line = line;
    this.products = products;
    this.rootLayout = rootLayout;
    this.topView = topView;
    this.txtMore = txtMore;
    this.userName = userName;
  }

  /**
   * root is the parent for layout parameters; it receives the new view only when attachToRoot is
   * true.
   */
  @NonNull
  public static ItemMsgSmartReceivedProductRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation with a parent ends here, and the parentless form ends in the two-argument overload
   * below; both use the recommend layout id.
   */
  @Deprecated
  @NonNull
  public static ItemMsgSmartReceivedProductRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedProductRecommendBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_product_recommend, root, attachToRoot, component);
  }

  /**
   * Yields a detached tree: null parent, not attached.
   */
  @NonNull
  public static ItemMsgSmartReceivedProductRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSmartReceivedProductRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSmartReceivedProductRecommendBinding>inflateInternal(inflater, R.layout.item_msg_smart_received_product_recommend, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from the recommend layout instead of inflating a new one.
   */
  public static ItemMsgSmartReceivedProductRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSmartReceivedProductRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this type.
    return (ItemMsgSmartReceivedProductRecommendBinding)bind(component, view, R.layout.item_msg_smart_received_product_recommend);
  }
}
