/*
 * Bridges the generic view-model adapter to SimpleRecyclerFragment. It takes the row layout id and
 * row binding from the fragment and passes along each row's item, looked up by position.
 */
package com.lorranor.foundation.scaffold.pulltorefresh.simple;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.lorranor.foundation.base.BaseActivity;

public class SimpleRecyclerFragmentAdapter<T, ItemBinding extends ViewDataBinding>
        extends SimpleViewModelAdapter<T, ItemBinding> {
    private SimpleRecyclerFragment fragment;

    SimpleRecyclerFragmentAdapter(SimpleRecyclerFragment fragment) {
        // The host activity must be a BaseActivity or this cast throws, and the fragment must be
        // attached when the adapter is constructed.
        super((BaseActivity) fragment.getActivity());
        this.fragment = fragment;
    }


    @Override
    public int itemLayoutId() {
        return fragment.itemLayoutId();
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemBinding> holder, int position) {
        fragment.onBindViewHolder(holder, position, getItemData(position));
    }
}
