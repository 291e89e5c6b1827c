/*
 * Base binding type for a layout that exposes no views or variables; construction passes straight
 * through to ViewDataBinding.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MxpdForwardFloattingDialogBinding extends ViewDataBinding {

    protected MxpdForwardFloattingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
