/*
 * Holds a single frame container view as a public field for an upgrade dialog layout; the subclass
 * supplies it from the inflated root.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DefaultUpgradeDialogBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected DefaultUpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
