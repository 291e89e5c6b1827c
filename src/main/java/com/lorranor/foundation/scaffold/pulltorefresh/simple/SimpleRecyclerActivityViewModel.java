/*
 * View model for SimpleRecyclerActivity that keeps the base paging behaviour and then hands each
 * full or next-page query to the activity's abstract hooks. The host passed in as the
 * pull-to-refresh is cast back to SimpleRecyclerActivity, so it must be one.
 */
package com.lorranor.foundation.scaffold.pulltorefresh.simple;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerViewModel;
import com.lorranor.foundation.scaffold.pulltorefresh.IBasePullToRefresh;

public class SimpleRecyclerActivityViewModel<T, ItemBinding extends ViewDataBinding>
        extends BaseRecyclerViewModel<T, SimpleRecyclerActivityAdapter<T, ItemBinding>> {

    SimpleRecyclerActivityViewModel(@NonNull IBasePullToRefresh pullToRefresh,
                                    @NonNull SimpleRecyclerActivityAdapter<T, ItemBinding> adapter, int pageSize) {
        super(pullToRefresh, adapter, pageSize);
    }

    @Override
    public void queryAll() {
        // Base query logic runs first, then the activity fetches; with a null host the fetch is
        // skipped.
        super.queryAll();
        SimpleRecyclerActivity pageStateActivity = (SimpleRecyclerActivity) getPullToRefresh();
        if (pageStateActivity != null) {
            pageStateActivity.queryAll();
        }
    }

    @Override
    public void queryMore() {
        super.queryMore();
        SimpleRecyclerActivity pageStateActivity = (SimpleRecyclerActivity) getPullToRefresh();
        if (pageStateActivity != null) {
            pageStateActivity.queryMore();
        }
    }

}
