package com.lorranor.foundation.scaffold.recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.lorranor.foundation.scaffold.threestate.BaseThreeStateViewModel;
import com.lorranor.foundation.scaffold.threestate.IBaseThreeState;

import java.util.List;

/**
 * Three-state view model for a plain list.
 */
public class SimpleListViewModel<T> extends BaseThreeStateViewModel<List<T>> {
    private IBaseDataOperate<T> adapter;

    public SimpleListViewModel(@NonNull IBaseThreeState STATES, IBaseDataOperate<T> adapter) {
        super(STATES);
        this.adapter = adapter;
    }

    @Override
    public void modelToView(@Nullable List<T> data) {
        super.modelToView(data);
        // The list, which may be null, goes to the adapter, when one is set, after the base class has run.
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    @Override
    public boolean isDataEmpty(@NonNull List<T> data) {
        // Only a list of size zero counts as empty.
        return data.isEmpty();
    }
}
