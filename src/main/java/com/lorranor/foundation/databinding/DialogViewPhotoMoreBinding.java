/*
 * Declares the typed view handles and the one bindable dialog variable for a layout with three
 * text actions and a separator view. A concrete subclass supplies the views from the inflated
 * layout and implements setDialog, so that assigning a dialog wires the click handlers. getDialog
 * only reads back the last value the subclass stored in mDialog.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogViewPhotoMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvViewPhotoMoreQR;

  @NonNull
  public final android.widget.TextView tvViewPhotoMoreSave;

  @NonNull
  public final android.widget.TextView tvViewPhotoMoreSend;

  @NonNull
  public final android.view.View vViewPhotoMoreQRLine;

  /**
   * Written only by the subclass's setDialog, and null until a dialog is assigned.
   */
  @Bindable
  protected com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog mDialog;

  protected DialogViewPhotoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvViewPhotoMoreQR,
      android.widget.TextView tvViewPhotoMoreSave,
      android.widget.TextView tvViewPhotoMoreSend,
      android.view.View vViewPhotoMoreQRLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvViewPhotoMoreQR = tvViewPhotoMoreQR;
    this.tvViewPhotoMoreSave = tvViewPhotoMoreSave;
    this.tvViewPhotoMoreSend = tvViewPhotoMoreSend;
    this.vViewPhotoMoreQRLine = vViewPhotoMoreQRLine;
  }

  public abstract void setDialog(@Nullable com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog dialog);

  @Nullable
  public com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog getDialog() {
    return mDialog;
  }
}
