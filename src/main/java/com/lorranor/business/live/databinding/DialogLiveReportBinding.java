/*
 * Abstract binding for the report dialog layout. It holds only the LiveReportDialog that layout
 * expressions read and exposes no views. Subclasses implement setDialog to store and rebind;
 * getDialog returns the last stored dialog or null.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.LiveReportDialog;

/**
 * Generated-style binding of dialog_live_report: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveReportBinding extends ViewDataBinding {
  /**
   * Marked Bindable, which provides the BR.dialog id matched in setVariable.
   */
  @Bindable
  protected LiveReportDialog mDialog;

  protected DialogLiveReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable LiveReportDialog dialog);

  @Nullable
  public LiveReportDialog getDialog() {
    return mDialog;
  }
}
