/*
 * Fragment version of the recycler base: it builds the pull-to-refresh wrapper, adapter and view
 * model in onViewCreated and releases them in onDestroyView, so they live only as long as the
 * fragment's view. The first load is deferred to onFragmentShow. There, everPull records whether
 * this view has been loaded once, and an empty list triggers another load on a later show.
 * Gestures become viewModel queries, and the finish and enable methods forward to the wrapper.
 */
package com.lorranor.foundation.scaffold.pulltorefresh;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.lorranor.foundation.scaffold.threestate.BaseThreeStateFragment;

/**
 * 下拉刷新 上拉加载更多<br/>
 * 另外本类还包含三种基础界面（错误 空 正常）
 */
public abstract class BaseRecyclerFragment<Binding extends ViewDataBinding, ViewModel extends BaseRecyclerViewModel<T, Adapter>, Adapter extends BaseAdapter<T, ? extends RecyclerView.ViewHolder>, T> extends BaseThreeStateFragment<Binding> implements IBasePullToRefresh {

    @Nullable
    public ViewModel viewModel;

    @Nullable
    protected BasePullToRefresh PTR;

    private boolean everPull;

    public BaseRecyclerFragment() {
        super();
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built from the view just created, so each recreated view gets a new wrapper and view
        // model.
        PTR = initPullToRefresh(new BasePullToRefresh.Builder(view, this)).inject();
        viewModel = initViewModel(initRecyclerView(PTR.getRecyclerView()));
        viewModel.setRecyclerView(PTR.getRecyclerView());

        // Reset with each new view so the next onFragmentShow loads it again.
        everPull = false;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so references into the view are dropped here;
        // viewModel.destroy also clears the adapter's data.
        super.onDestroyView();

        if (PTR != null) {
            PTR.destroy();
            PTR = null;
        }
        if (viewModel != null) {
            viewModel.destroy();
            viewModel = null;
        }
    }

    /**
     * 初始化下拉刷新
     */
    @NonNull
    public BasePullToRefresh.Builder initPullToRefresh(BasePullToRefresh.Builder builder) {
        return builder;
    }

    public abstract Adapter initRecyclerView(RecyclerView recyclerView);

    public abstract ViewModel initViewModel(Adapter adapter);

    @CallSuper
    public void autoPullDown() {
        // everPull is only set when a wrapper exists, so a show before onViewCreated still loads
        // later.
        if (null != PTR) {
            PTR.autoPullDown();
            this.everPull = true;
        }
    }

    @CallSuper
    @Override
    public void onPullDownRefresh() {
        if (null != viewModel) {
            viewModel.queryAll();
        }
    }

    @CallSuper
    @Override
    public void finishPullDownRefresh(boolean hasData) {
        if (null != PTR) {
            PTR.finishPullDownRefresh(hasData);
        }
    }

    @CallSuper
    @Override
    public void onPullUpLoad() {
        if (null != viewModel) {
            viewModel.queryMore();
        }
    }

    @CallSuper
    @Override
    public void finishPullUpLoad(boolean hasData, boolean noMore) {
        if (null != PTR) {
            PTR.finishPullUpLoad(hasData, noMore);
        }
    }

    @CallSuper
    @Override
    public void setPullUpEnabled(boolean enabled) {
        if (null != PTR) {
            PTR.setPullUpEnabled(enabled);
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return null == PTR ? null : PTR.getRecyclerView();
    }

    @CallSuper
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        // Refreshes when this view was never auto-pulled, or when it was but the list is still
        // empty, so each show retries an empty list. With firstRefreshNotUsePullDown set, everPull
        // is set right after the first queryAll.
        if (null != PTR && PTR.autoPullDownFirsEnter) {
            if (!isEverPull()) {
                if (null != PTR) {
                    if (PTR.firstRefreshNotUsePullDown) {
                        onPullDownRefresh();
                        // This path bypasses autoPullDown, so everPull must be set by hand here.
                        everPull = true;
                    } else {
                        autoPullDown();
                    }
                }
            } else if (null != viewModel && null != PTR && viewModel.getDataListSize() == 0) {
                if (PTR.firstRefreshNotUsePullDown) {
                    onPullDownRefresh();
                } else {
                    autoPullDown();
                }
            }
        }
    }

    /**
     * True only after the first load ran with a live PTR since the view was last created.
     */
    public boolean isEverPull() {
        return everPull;
    }

}
