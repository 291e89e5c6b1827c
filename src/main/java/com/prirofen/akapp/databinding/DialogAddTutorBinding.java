/*
 * Holds the add-tutor dialog's two views as public final fields, each set once by the constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the add-tutor dialog: the add button image and the look-again text.
 */
public abstract class DialogAddTutorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddTutor;

  @NonNull
  public final TextView tvLookAgain;

  /**
   * The implementation passes bindings[1] and bindings[2] in this parameter order, matching its id
   * table.
   */
  protected DialogAddTutorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddTutor,
      TextView tvLookAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddTutor = ivAddTutor;
    this.tvLookAgain = tvLookAgain;
  }
}
