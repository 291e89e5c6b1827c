/*
 * Base for RecyclerView item models that bind one data object into a data-binding layout. Each
 * model reports a view type derived from its class, and refreshView binds the data to the holder's
 * item view through the BR.data variable.
 */
package com.github.galnobex.basic.base;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.BR;
import com.github.galnobex.basic.delegate.IRVItemDelegate;

public abstract class BaseViewModel<T> implements IRVItemDelegate {

    protected T               data;
    private   final int viewType;

    {
        // The type is the hash of the class string, so every instance of one subclass reports the
        // same type.
        viewType = getClass().toString().hashCode();
    }

    public BaseViewModel(final T data) {
        this.data = data;
    }

    @Override
    public int getViewType(int position) {
        return viewType;
    }

    @Override
    public void refreshView(final Context context, final RecyclerView.ViewHolder holder, final int position) {
        // Null data skips binding, leaving the view as it was.
        if (data == null) {
            return;
        }
        final ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        // When bind yields no binding, nothing is set.
        if (binding != null) {
            setData(binding, data);
        }
    }

    /**
     * executePendingBindings applies the variable at once rather than on a later frame, so the row
     * is up to date before it is drawn.
     */
    protected void setData(ViewDataBinding binding, Object data) {
        binding.setVariable(BR.data, data);
        binding.executePendingBindings();
    }

    /**
     * Click handling is on by default; itemClick itself does nothing here.
     */
    @Override
    public boolean isNeedItemClick() {
        return true;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void itemClick(View rootView, int position) {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

}
