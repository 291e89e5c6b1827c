/*
 * Base binding type for a layout that exposes no views or variables; construction passes straight
 * to ViewDataBinding.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MxpdLoadingBinding extends ViewDataBinding {

    protected MxpdLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
