/*
 * Exposes the lottery chat line's text view and its button view. It holds the text variable as a
 * CharSequence, so the subclass passes it to the view without a cast.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of anchor_live_item_live_chat_message_lottery: the views with ids and the variables its callers use.
 */
public abstract class AnchorLiveItemLiveChatMessageLotteryBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTxt;

  @NonNull
  public final TextView tvBtn;

  @Bindable
  protected CharSequence mText;

  /**
   * The base constructor runs first, and then both views are stored in final fields for callers.
   */
  protected AnchorLiveItemLiveChatMessageLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idTxt, TextView tvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxt = idTxt;
    this.tvBtn = tvBtn;
  }

  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }
}
