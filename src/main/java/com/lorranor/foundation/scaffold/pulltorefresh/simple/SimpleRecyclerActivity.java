/*
 * Base activity for a paged list. A subclass supplies the item layout, page size, row binding and
 * the two query hooks, and this class builds the adapter and view model around them. When the view
 * model's queryAll or queryMore runs, it calls back into this activity's abstract hooks. The
 * subclass then fetches data and hands the page to loadAll or addMore, which forward it to the
 * view model. The adapter asks the activity for the layout id and for binding each row.
 */
package com.lorranor.foundation.scaffold.pulltorefresh.simple;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerActivity;

import java.util.List;

public abstract class SimpleRecyclerActivity<Binding extends ViewDataBinding, ItemBinding extends ViewDataBinding,
        T> extends BaseRecyclerActivity<Binding, SimpleRecyclerActivityViewModel<T, ItemBinding>,
        SimpleRecyclerActivityAdapter<T, ItemBinding>, T> {

    /**
     * Assigned in initRecyclerView and null until then.
     */
    public SimpleRecyclerActivityAdapter<T, ItemBinding> adapter;

    public abstract void queryAll();

    public abstract void queryMore();

    public abstract int pageSize();

    public abstract int itemLayoutId();

    /**
     * binding op
     */
    public abstract void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemBinding> holder, int position, T itemData);

    /**
     * bas op : push data set
     */
    public void loadAll(List<T> ts) {
        // Results that arrive before the view model exists are dropped, not queued.
        if (viewModel != null) {
            viewModel.loadAll(ts);
        }
    }

    public void addMore(List<T> ts) {
        if (viewModel != null) {
            viewModel.addMore(ts);
        }
    }

    /**
     * bas op : init
     */
    @Override
    public SimpleRecyclerActivityAdapter<T, ItemBinding> initRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter = new SimpleRecyclerActivityAdapter<>(this);
        RecyclerView.LayoutManager layoutManager = customLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(new ConsistencyLinearLayoutManager(this));
        }
        // The layout manager stays on the passed view, while the adapter goes to whatever
        // customRecyclerView returns, which by default is the same view.
        customRecyclerView(recyclerView).setAdapter(adapter);
        return adapter;
    }

    public RecyclerView.LayoutManager customLayoutManager() {
        return null;
    }

    /**
     * custom op: returns the recycler view the adapter is set on
     */
    public RecyclerView customRecyclerView(RecyclerView recyclerView) {
          return recyclerView;
    }

    @Override
    public SimpleRecyclerActivityViewModel<T, ItemBinding> initViewModel(@NonNull SimpleRecyclerActivityAdapter<T, ItemBinding> adapter) {
        return new SimpleRecyclerActivityViewModel<>(this, adapter, pageSize());
    }

    public int getPageIndex() {
        // Page 1 is reported before the view model is created.
        return viewModel == null ? 1 : viewModel.getPageIndex();
    }
}
