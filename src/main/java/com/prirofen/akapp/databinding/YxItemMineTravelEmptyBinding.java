/*
 * Declares the one text view of the row shown when the tours list is empty; the concrete subclass
 * locates it and passes it to this constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of my empty tours item.
 */
public abstract class YxItemMineTravelEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected YxItemMineTravelEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }
}
