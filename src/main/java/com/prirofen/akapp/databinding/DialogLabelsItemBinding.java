/*
 * Holds the mark icon and description text of one label row, plus the Label shown in it. The
 * subclass implements setLabel, which stores the Label in mLabel; getLabel only reads that field
 * back and returns null until a label is set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.reactnative.bridge.dialog.AKCLabelDialog.Label;

/**
 * Binding of a label row: its mark and description.
 */
public abstract class DialogLabelsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView txtDesc;

  @Bindable
  protected Label mLabel;

  protected DialogLabelsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTag,
      TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.txtDesc = txtDesc;
  }

  public abstract void setLabel(@Nullable Label label);

  @Nullable
  public Label getLabel() {
    return mLabel;
  }
}
