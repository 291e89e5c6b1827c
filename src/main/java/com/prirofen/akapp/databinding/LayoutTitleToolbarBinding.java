/*
 * Holds typed references to the toolbar and title views of one inflated layout, each set once
 * through the constructor. LayoutTitleToolbarBindingImpl finds both views and passes them in, and
 * callers read the public fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the title toolbar: the toolbar and its centred title.
 */
public abstract class LayoutTitleToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  protected LayoutTitleToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
