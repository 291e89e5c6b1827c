/*
 * Abstract base for a binding that exposes no views or variables; its constructor just forwards
 * its three arguments to ViewDataBinding.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeExpandViewBinding extends ViewDataBinding {
  protected HomeExpandViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
