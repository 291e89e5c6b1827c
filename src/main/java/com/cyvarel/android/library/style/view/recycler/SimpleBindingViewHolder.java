/*
 * Holds a row view inflated from a layout id, together with its data binding and the activity that
 * created it.
 */
package com.cyvarel.android.library.style.view.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleBindingViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public Binding binding;
    public Activity activity;

    /**
     * Same as the four-argument constructor with attachToRoot false.
     */
    public SimpleBindingViewHolder(Activity activity, int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(layoutId, parent, false));
        this.activity = activity;
        // The cast is unchecked, so Binding must match the layout's generated binding class.
        binding = (Binding) DataBindingUtil.bind(itemView);
    }

    public SimpleBindingViewHolder(Activity activity, int layoutId, ViewGroup parent, boolean attachToRoot) {
        // With attachToRoot true, inflate returns the parent, which would become itemView and be
        // bound; SimpleBindingAdapter passes false.
        super(LayoutInflater.from(activity).inflate(layoutId, parent, attachToRoot));
        this.activity = activity;
        binding = (Binding) DataBindingUtil.bind(itemView);
    }

    /**
     * Binds the item at position; holders that show an item override it.
     */
    public void bindData(int position, Object data) {
    }
}
