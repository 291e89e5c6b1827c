/*
 * Holds the single typed reference, a MsgCardWidget, for a layout with no bound variables; a
 * subclass passes it once to the protected constructor.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulMsgDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.bridalix.akc.home.soul.MsgCardWidget msgCard;

  protected SoulMsgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bridalix.akc.home.soul.MsgCardWidget msgCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgCard = msgCard;
  }
}
