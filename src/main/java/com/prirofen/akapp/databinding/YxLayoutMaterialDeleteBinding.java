/*
 * Abstract binding for a layout with no bound views or variables; subclasses pass the root to
 * ViewDataBinding.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class YxLayoutMaterialDeleteBinding extends ViewDataBinding {
  protected YxLayoutMaterialDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
