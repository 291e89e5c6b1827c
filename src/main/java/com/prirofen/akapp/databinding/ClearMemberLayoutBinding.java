/*
 * Holds the cleared-member notice's two views as public final fields, each set once by the
 * constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the cleared-member notice: its text and the leave button.
 */
public abstract class ClearMemberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button exitAppBtn;

  @NonNull
  public final TextView tvClearMember;

  /**
   * Arguments come in alphabetical field order, which the implementation matches when it casts the
   * mapped slots.
   */
  protected ClearMemberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button exitAppBtn,
      TextView tvClearMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitAppBtn = exitAppBtn;
    this.tvClearMember = tvClearMember;
  }
}
