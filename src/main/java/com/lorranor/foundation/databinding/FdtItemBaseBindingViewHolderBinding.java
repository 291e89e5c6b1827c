/*
 * Abstract binding for an item layout that has no view fields and a single untyped viewModel
 * variable, which subclasses bind.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FdtItemBaseBindingViewHolderBinding extends ViewDataBinding {
  /**
   * Typed as Object, so no model type is enforced at this level.
   */
  @Bindable
  protected Object mViewModel;

  protected FdtItemBaseBindingViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
