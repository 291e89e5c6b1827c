/*
 * Exposes the chat line's message view and holds its text variable, typed Object. The subclass's
 * setter pushes a new value into that view on the next rebind.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of anchor_live_item_live_chat_message: the views with ids and the variables its callers use.
 */
public abstract class AnchorLiveItemLiveChatMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTxt;

  @Bindable
  protected Object mText;

  protected AnchorLiveItemLiveChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxt = idTxt;
  }

  /**
   * A null value shows no text after the next pass.
   */
  public abstract void setText(@Nullable Object text);

  @Nullable
  public Object getText() {
    return mText;
  }
}
