/*
 * Row holder built around an existing binding; it uses the binding's root view as itemView and
 * keeps the binding for the bind step.
 */
package com.cyvarel.android.library.style.view.recycler;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class SimpleViewModelViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public Binding binding;

    public SimpleViewModelViewHolder(@NonNull Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
