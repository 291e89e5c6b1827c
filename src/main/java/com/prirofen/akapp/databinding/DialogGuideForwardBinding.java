/*
 * Holds the forward guide popup's single clickable text view, set once by the constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the forward guide popup.
 */
public abstract class DialogGuideForwardBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewClick;

  /**
   * The implementation passes slot 1 of its mapped array as viewClick.
   */
  protected DialogGuideForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewClick = viewClick;
  }
}
