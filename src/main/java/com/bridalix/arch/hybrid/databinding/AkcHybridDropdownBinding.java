/*
 * Base binding holding the layout's LinearLayout llMenus and no variables; the constructor stores
 * the view the subclass passes in.
 */
package com.bridalix.arch.hybrid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AkcHybridDropdownBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llMenus;

    protected AkcHybridDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llMenus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMenus = llMenus;
    }
}
