/*
 * View model for SimpleRecyclerFragment that keeps the base paging behaviour and then hands each
 * full or next-page query to the fragment's abstract hooks. The pull-to-refresh host is cast back
 * to SimpleRecyclerFragment, so it must be one.
 */
package com.lorranor.foundation.scaffold.pulltorefresh.simple;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerViewModel;
import com.lorranor.foundation.scaffold.pulltorefresh.IBasePullToRefresh;

public class SimpleRecyclerFragmentViewModel<T, ItemBinding extends ViewDataBinding>
        extends BaseRecyclerViewModel<T, SimpleRecyclerFragmentAdapter<T, ItemBinding>> {

    SimpleRecyclerFragmentViewModel(@NonNull IBasePullToRefresh pullToRefresh,
                                    @NonNull SimpleRecyclerFragmentAdapter<T, ItemBinding> adapter, int pageSize) {
        super(pullToRefresh, adapter, pageSize);
    }

    @Override
    public void queryAll() {
        // Base query logic runs before the fragment fetches; with no host the fetch is skipped.
        super.queryAll();
        SimpleRecyclerFragment pageStateFragment = (SimpleRecyclerFragment) getPullToRefresh();
        if (pageStateFragment != null) {
            pageStateFragment.queryAll();
        }
    }

    @Override
    public void queryMore() {
        super.queryMore();
        SimpleRecyclerFragment pageStateFragment = (SimpleRecyclerFragment) getPullToRefresh();
        if (pageStateFragment != null) {
            pageStateFragment.queryMore();
        }
    }

}
