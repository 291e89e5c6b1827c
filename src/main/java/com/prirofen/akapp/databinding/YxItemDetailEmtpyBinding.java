/*
 * Stores the single TextView handle, emptyText, and passes the other arguments to ViewDataBinding.
 * No bindable variable is declared, so nothing here is filled from data.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the no-materials item of a study tour.
 */
public abstract class YxItemDetailEmtpyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected YxItemDetailEmtpyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }
}
