/*
 * Declares the binding for the forward-selection dialog. It has no views with ids and one bindable
 * variable that holds the dialog itself. The subclass implements setDialog, and getDialog returns
 * what it stored.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveForwardSelectedDialog;

/**
 * Generated-style binding of live_dialog_forward_seleted: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogForwardSeletedBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setDialog can write it; it is null until then.
   */
  @Bindable
  protected LiveForwardSelectedDialog mDialog;

  protected LiveDialogForwardSeletedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable LiveForwardSelectedDialog dialog);

  @Nullable
  public LiveForwardSelectedDialog getDialog() {
    // Null before setDialog runs, or after it is given null.
    return mDialog;
  }
}
