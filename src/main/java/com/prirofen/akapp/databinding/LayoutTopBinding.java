/*
 * Holds typed references to the back image and the title text of one inflated layout, each
 * assigned once in the constructor. LayoutTopBindingImpl looks up both views and passes them here
 * for callers to read.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the wallet title bar: the back button and the title.
 */
public abstract class LayoutTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  protected LayoutTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
  }
}
