/*
 * Bridges the generic view-model adapter to SimpleRecyclerActivity. The row layout id and each
 * row's binding come from the activity, and each row's item is looked up by position and passed
 * along.
 */
package com.lorranor.foundation.scaffold.pulltorefresh.simple;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;

public class SimpleRecyclerActivityAdapter<T, ItemBinding extends ViewDataBinding>
        extends SimpleViewModelAdapter<T, ItemBinding> {
    private SimpleRecyclerActivity simpleRecyclerActivity;

    /**
     * Package-private, and created by SimpleRecyclerActivity.initRecyclerView.
     */
    SimpleRecyclerActivityAdapter(SimpleRecyclerActivity activity) {
        super(activity);
        this.simpleRecyclerActivity = activity;
    }


    @Override
    public int itemLayoutId() {
        return getRecyclerActivity().itemLayoutId();
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemBinding> holder, int position) {
        getRecyclerActivity().onBindViewHolder(holder, position, getItemData(position));
    }

    public SimpleRecyclerActivity getRecyclerActivity() {
        // Reads the activity back from the base adapter and casts it, so the base must hold a
        // SimpleRecyclerActivity.
        return (SimpleRecyclerActivity) super.getActivity();
    }
}
