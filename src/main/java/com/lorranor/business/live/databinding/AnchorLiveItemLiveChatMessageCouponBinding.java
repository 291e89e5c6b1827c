/*
 * Declares only the text variable of the coupon chat line. Its message view has no id, so the
 * subclass keeps that view privately instead of exposing it here.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of anchor_live_item_live_chat_message_coupon: the views with ids and the variables its callers use.
 */
public abstract class AnchorLiveItemLiveChatMessageCouponBinding extends ViewDataBinding {
  @Bindable
  protected Object mText;

  protected AnchorLiveItemLiveChatMessageCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable Object text);

  @Nullable
  public Object getText() {
    return mText;
  }
}
