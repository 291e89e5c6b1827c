/*
 * Binding base for the network error item: it holds the EDefaultViewType given as data, and the
 * implementation shows its title.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.base.exception.EDefaultViewType;

public abstract class ViewNetErrorBinding extends ViewDataBinding {

    @Bindable
    protected EDefaultViewType mData;

    protected ViewNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable EDefaultViewType data);
}
