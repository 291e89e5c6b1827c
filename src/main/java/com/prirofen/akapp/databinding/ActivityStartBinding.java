package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the launcher layout. StartActivity looks its views up by id, so the binding holds none.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
