/*
 * Holds the save dialog's cancel and progress text views as public final fields, set once from the
 * views the implementation maps.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the save-pictures dialog: progress text and cancel.
 */
public abstract class YxDialogSaveAttachsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView progressText;

  /**
   * Parameter order is cancel text, then progress text; the implementation passes slot 2, then
   * slot 1.
   */
  protected YxDialogSaveAttachsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.progressText = progressText;
  }
}
