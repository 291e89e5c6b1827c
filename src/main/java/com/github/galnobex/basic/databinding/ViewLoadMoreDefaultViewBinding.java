/*
 * Binding base for the load-more footer layout: it holds the RecyclerFooterDTO given as data, and
 * setData belongs to the implementation, which shows its message.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.fix_container.impl.RecyclerFooterDTO;

public abstract class ViewLoadMoreDefaultViewBinding extends ViewDataBinding {

    @Bindable
    protected RecyclerFooterDTO mData;

    protected ViewLoadMoreDefaultViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable RecyclerFooterDTO data);
}
