/*
 * Declares the bought-product notice row's only layout variable, the message body. Its setter is
 * abstract for the subclass, and its getter returns the last body set, or null before any.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.live.sdk.im.entity.LiveChatMessageProductBoughtBody;

/**
 * Generated-style binding of item_live_product_bought: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveProductBoughtBinding extends ViewDataBinding {
  @Bindable
  protected LiveChatMessageProductBoughtBody mData;

  protected ItemLiveProductBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable LiveChatMessageProductBoughtBody data);

  @Nullable
  public LiveChatMessageProductBoughtBody getData() {
    return mData;
  }
}
