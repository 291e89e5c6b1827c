/*
 * Abstract binding for the quality-choice dialog layout. It holds the LivePushQualityDialog read
 * by layout expressions and exposes no views. Subclasses implement setDialog to store it and
 * rebind; getDialog returns the last stored dialog or null.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.LivePushQualityDialog;

/**
 * Generated-style binding of dialog_live_quality: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveQualityBinding extends ViewDataBinding {
  /**
   * Marked Bindable, which supplies the BR.dialog id that setVariable matches against.
   */
  @Bindable
  protected LivePushQualityDialog mDialog;

  protected DialogLiveQualityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable LivePushQualityDialog dialog);

  @Nullable
  public LivePushQualityDialog getDialog() {
    return mDialog;
  }
}
