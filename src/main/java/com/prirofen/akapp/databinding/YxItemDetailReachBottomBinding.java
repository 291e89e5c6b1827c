/*
 * Declares the one view of the row shown at the end of a list, a text view that the concrete
 * subclass locates and hands to this constructor to keep.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the end-of-list item.
 */
public abstract class YxItemDetailReachBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  protected YxItemDetailReachBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
  }
}
