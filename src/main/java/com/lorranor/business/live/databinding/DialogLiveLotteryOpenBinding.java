/*
 * Declares the lottery-open dialog's handle: there are no id'd views, only one dialog variable
 * that the subclass stores in setDialog and getDialog returns.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryOpenDialog;

/**
 * Generated-style binding of dialog_live_lottery_open: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveLotteryOpenBinding extends ViewDataBinding {
  @Bindable
  protected LiveAnchorLotteryOpenDialog mDialog;

  /**
   * There is nothing to assign; the subclass keeps its two clickable views privately.
   */
  protected DialogLiveLotteryOpenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable LiveAnchorLotteryOpenDialog dialog);

  @Nullable
  public LiveAnchorLotteryOpenDialog getDialog() {
    return mDialog;
  }
}
