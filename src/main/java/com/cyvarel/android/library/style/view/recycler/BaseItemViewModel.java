/*
 * Gives a row's view model access to its adapter and holder so it can fetch the item currently
 * shown.
 */
package com.cyvarel.android.library.style.view.recycler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.cyvarel.android.library.style.viewmodel.IBaseItemViewModel;

public abstract class BaseItemViewModel<T> implements IBaseItemViewModel<T> {

    public IBaseDataOperate<T> adapter;
    public RecyclerView.ViewHolder holder;

    public BaseItemViewModel(IBaseDataOperate<T> adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Nullable
    public T getItemData() {
        // Position is read at each call, so moved rows resolve to their current item. It is
        // NO_POSITION while the holder has no position.
        return adapter.getItemData(holder.getAdapterPosition());
    }
}
