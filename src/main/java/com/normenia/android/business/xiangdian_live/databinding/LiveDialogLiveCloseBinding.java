/*
 * Declares the binding for the live-close dialog. It has no views with ids and one bindable
 * variable holding the dialog. The subclass implements setDialog, and getDialog returns what it
 * stored.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveCloseDialog;

/**
 * Generated-style binding of live_dialog_live_close: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogLiveCloseBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setter can write it; it stays null until that setter runs.
   */
  @Bindable
  protected LiveCloseDialog mDialog;

  protected LiveDialogLiveCloseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable LiveCloseDialog dialog);

  @Nullable
  public LiveCloseDialog getDialog() {
    // Null before setDialog runs, or after it is given null.
    return mDialog;
  }
}
