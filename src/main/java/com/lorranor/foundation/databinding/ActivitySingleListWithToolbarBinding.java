/*
 * Abstract base for a layout binding that exposes no named views and no bindable variables; it
 * only passes the binding component, root view and observed-field count on to ViewDataBinding.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySingleListWithToolbarBinding extends ViewDataBinding {
  protected ActivitySingleListWithToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
