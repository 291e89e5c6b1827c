/*
 * Declares the typed handle for the beauty dialog layout: three SeekBars held as final fields and
 * one dialog variable. The concrete subclass fills the fields from its constructor and implements
 * setDialog, and getDialog returns whatever that setter last stored.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.anchor.view.LiveBeautyDialog;

/**
 * Generated-style binding of dialog_live_beauty: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveBeautyBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar idSbBeauty;

  @NonNull
  public final SeekBar idSbRuddy;

  @NonNull
  public final SeekBar idSbWhitening;

  @Bindable
  protected LiveBeautyDialog mDialog;

  /**
   * Stores the SeekBars as given; the subclass passes them from slots 1, 2 and 3 in the order
   * beauty, ruddy, whitening, which matches these parameters.
   */
  protected DialogLiveBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar idSbBeauty, SeekBar idSbRuddy, SeekBar idSbWhitening) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSbBeauty = idSbBeauty;
    this.idSbRuddy = idSbRuddy;
    this.idSbWhitening = idSbWhitening;
  }

  public abstract void setDialog(@Nullable LiveBeautyDialog dialog);

  @Nullable
  public LiveBeautyDialog getDialog() {
    return mDialog;
  }
}
