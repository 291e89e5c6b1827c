/*
 * Holds the views of a report dialog layout, four text views and two plain views, all fixed at
 * construction, plus a bindable dialog reference that a concrete subclass stores through
 * setDialog.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveReportDialog;

public abstract class LiveDialogLiveReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTxtAdvertisement;

  @NonNull
  public final TextView idTxtCancel;

  @NonNull
  public final TextView idTxtPornographic;

  @NonNull
  public final TextView idTxtSuperstition;

  /**
   * Declared as a plain View rather than a TextView, so only View methods are available on it and
   * on textView237 without a cast.
   */
  @NonNull
  public final View textView235;

  @NonNull
  public final View textView237;

  /**
   * No getter is declared, so code outside subclasses and this package can only write the dialog
   * through setDialog, and null is accepted.
   */
  @Bindable
  protected LiveReportDialog mDialog;

  protected LiveDialogLiveReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idTxtAdvertisement, TextView idTxtCancel, TextView idTxtPornographic,
      TextView idTxtSuperstition, View textView235, View textView237) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxtAdvertisement = idTxtAdvertisement;
    this.idTxtCancel = idTxtCancel;
    this.idTxtPornographic = idTxtPornographic;
    this.idTxtSuperstition = idTxtSuperstition;
    this.textView235 = textView235;
    this.textView237 = textView237;
  }

  public abstract void setDialog(@Nullable LiveReportDialog dialog);
}
