/*
 * Base fragment for a paged list. Subclasses supply the item layout, page size, row binding and
 * the two query hooks, and this class builds the adapter and view model around them. The view
 * model's queryAll and queryMore call back into the fragment's abstract hooks, and the subclass
 * pushes fetched pages through loadAll or addMore to the view model.
 */
package com.lorranor.foundation.scaffold.pulltorefresh.simple;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerFragment;

import java.util.List;

public abstract class SimpleRecyclerFragment<Binding extends ViewDataBinding, ItemBinding extends ViewDataBinding,
        T> extends BaseRecyclerFragment<Binding, SimpleRecyclerFragmentViewModel<T, ItemBinding>,
        SimpleRecyclerFragmentAdapter<T, ItemBinding>, T> {


    /**
     * Assigned in initRecyclerView and null until then.
     */
    public SimpleRecyclerFragmentAdapter<T, ItemBinding> adapter;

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
        // Data passed before the view model exists is dropped.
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
    public SimpleRecyclerFragmentAdapter<T, ItemBinding> initRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter = new SimpleRecyclerFragmentAdapter<>(this);
        RecyclerView.LayoutManager layoutManager = customLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else {
            // The fragment must be attached so that getActivity() returns its host as the context.
            recyclerView.setLayoutManager(new ConsistencyLinearLayoutManager(getActivity()));
        }
        // The layout manager is set on the passed view, while the adapter goes to whatever
        // customRecyclerView returns, by default the same view.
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
    public SimpleRecyclerFragmentViewModel<T, ItemBinding> initViewModel(@NonNull SimpleRecyclerFragmentAdapter<T, ItemBinding> adapter) {
        // The fragment itself is the pull-to-refresh host that the view model later casts back to
        // call queryAll and queryMore.
        return new SimpleRecyclerFragmentViewModel<>(this, adapter, pageSize());
    }

    public int getPageIndex() {
        // Page 1 is reported before the view model is created.
        return viewModel == null ? 1 : viewModel.getPageIndex();
    }
}
