/*
 * Base binding for a layout with no variables and no id-mapped views; its constructor only
 * forwards the binding component, root and field count.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FdtActivityH5ExploreKitBinding extends ViewDataBinding {
  protected FdtActivityH5ExploreKitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
