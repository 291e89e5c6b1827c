/*
 * Holds the prompt dialog's title, content and confirm button, all TextView, each stored once in a
 * final field. The binding declares no bindable variable, so any text or listener on these views
 * has to be set through the fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the prompt dialog.
 */
public abstract class DialogPromptBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  protected DialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogConfirmBtn,
      TextView dialogContent,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }
}
