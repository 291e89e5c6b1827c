/*
 * Exposes the time-choice dialog's WheelDatePickView as a final field and holds one dialog
 * variable that the subclass sets through setDialog and getDialog reads back.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.manage.view.LiveChooseTimeDialog;
import com.lorranor.foundation.widget.wheeldatapick.WheelDatePickView;

/**
 * Generated-style binding of dialog_live_choose_time: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveChooseTimeBinding extends ViewDataBinding {
  @NonNull
  public final WheelDatePickView datePickView;

  /**
   * Bindable, so it has the BR.dialog id that the subclass matches in setVariable and uses in its
   * change notice.
   */
  @Bindable
  protected LiveChooseTimeDialog mDialog;

  protected DialogLiveChooseTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, WheelDatePickView datePickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePickView = datePickView;
  }

  public abstract void setDialog(@Nullable LiveChooseTimeDialog dialog);

  @Nullable
  public LiveChooseTimeDialog getDialog() {
    return mDialog;
  }
}
