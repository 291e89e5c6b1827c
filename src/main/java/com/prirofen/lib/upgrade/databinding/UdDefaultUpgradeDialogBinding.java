package com.prirofen.lib.upgrade.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The upgrade dialog's root: a frame whose content the dialog swaps between its two scenes.
 */
public abstract class UdDefaultUpgradeDialogBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected UdDefaultUpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
