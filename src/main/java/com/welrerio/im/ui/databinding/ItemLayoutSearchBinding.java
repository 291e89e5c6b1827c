/*
 * Holds the four views of one search-result item and the MessageRecord bound to them. The
 * constructor stores the views once, and the abstract setter is left to the implementing class.
 * The getter returns the stored record, which is null until set. Static inflate and bind overloads
 * produce instances for the item_layout_search layout.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.search.MessageRecord;

public abstract class ItemLayoutSearchBinding extends ViewDataBinding {
  /**
   * The avatar uses the app's CircleImageView. All view fields are final and non-null.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @Bindable
  protected MessageRecord mMessageRecord;

  /**
   * Views arrive in the order avatar, content, name, time. The other two arguments go to
   * ViewDataBinding.
   */
  protected ItemLayoutSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView content, TextView name, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.name = name;
    this.time = time;
  }

  /**
   * Implementations are expected to store the record in mMessageRecord, which getMessageRecord
   * returns.
   */
  public abstract void setMessageRecord(@Nullable MessageRecord messageRecord);

  @Nullable
  public MessageRecord getMessageRecord() {
    return mMessageRecord;
  }

  /**
   * Overloads without a component pass DataBindingUtil.getDefaultComponent() as the component. Every path uses
   * layout item_layout_search.
   */
  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent; the single-argument overload uses this path.
   */
  @Deprecated
  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutSearchBinding>inflateInternal(inflater, R.layout.item_layout_search, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static ItemLayoutSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutSearchBinding>inflateInternal(inflater, R.layout.item_layout_search, root, attachToRoot, component);
  }

  /**
   * Casts the base result to this type. The view should come from item_layout_search.
   */
  @Deprecated
  @NonNull
  public static ItemLayoutSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayoutSearchBinding)bind(component, view, R.layout.item_layout_search);
  }
}
