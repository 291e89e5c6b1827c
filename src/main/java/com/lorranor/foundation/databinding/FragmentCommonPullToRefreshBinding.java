/*
 * Base binding for a layout with no bindable variables and no public child view handles; it only
 * forwards its arguments to ViewDataBinding.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommonPullToRefreshBinding extends ViewDataBinding {
  protected FragmentCommonPullToRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
