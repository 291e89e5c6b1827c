/*
 * Activity base that, in initView, builds a BasePullToRefresh over its root view with itself as
 * the gesture owner, then asks the subclass for an adapter bound to the found RecyclerView and a
 * view model for that adapter. Pull-down and pull-up gestures reach this class and become
 * viewModel.queryAll and queryMore. The finish and enable methods forward to the wrapper.
 * onDestroy releases the wrapper and the view model, after which every forwarding method does
 * nothing.
 */
package com.lorranor.foundation.scaffold.pulltorefresh;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.lorranor.foundation.scaffold.threestate.BaseThreeStateActivity;

/**
 * 下拉刷新 上拉加载更多<br/>
 * 另外本类还包含三种基础界面（错误 空 正常）
 */
public abstract class BaseRecyclerActivity<Binding extends ViewDataBinding, ViewModel extends BaseRecyclerViewModel<T, Adapter>, Adapter extends BaseAdapter<T, ? extends RecyclerView.ViewHolder>, T> extends BaseThreeStateActivity<Binding> implements IBasePullToRefresh {

    @Nullable
    public ViewModel viewModel;

    @Nullable
    protected BasePullToRefresh PTR;

    /**
     * 是否曾经自动下拉刷新过
     */
    private boolean everPull;

    public BaseRecyclerActivity() {
        super();
    }

    @CallSuper
    @Override
    public void initView() {
        // Subclasses change options through initPullToRefresh before inject runs; the root view
        // must contain both ids or inject throws.
        PTR = initPullToRefresh(new BasePullToRefresh.Builder(getRootView(), this)).inject();
        // The wrapper must exist first, because its RecyclerView is what initRecyclerView binds
        // the adapter to.
        viewModel = initViewModel(initRecyclerView(PTR.getRecyclerView()));
        viewModel.setRecyclerView(PTR.getRecyclerView());
        // Runs after the wrapper and view model exist, so they are ready when the superclass
        // initView runs.
        super.initView();

        if (PTR.autoPullDownFirsEnter) {
            // Direct queryAll loads without the pull animation; autoPullDown animates and reaches
            // onPullDownRefresh through the refresh listener.
            if (PTR.firstRefreshNotUsePullDown) {
                onPullDownRefresh();
            } else {
                autoPullDown();
            }
        }
    }

    /**
     * 初始化下拉刷新
     */
    @NonNull
    public BasePullToRefresh.Builder initPullToRefresh(BasePullToRefresh.Builder builder) {
        // Default keeps the builder as created; override to call options such as noNeedLoadMore.
        return builder;
    }

    public abstract Adapter initRecyclerView(RecyclerView recyclerView);

    public abstract ViewModel initViewModel(Adapter adapter);

    @CallSuper
    @Override
    protected void onDestroy() {
        // Release happens after super.onDestroy; both fields are null-checked, so a second call is
        // harmless.
        super.onDestroy();
        if (PTR != null) {
            PTR.destroy();
            PTR = null;
        }
        if (viewModel != null) {
            viewModel.destroy();
            viewModel = null;
        }
    }

    @CallSuper
    public void autoPullDown() {
        if (null != PTR) {
            PTR.autoPullDown();
            this.everPull = true;
        }
    }

    @CallSuper
    @Override
    public void onPullDownRefresh() {
        // Fired by the layout's refresh listener and by the first-entry load.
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

    /**
     * The wrapper ignores this when load-more was disabled in its builder.
     */
    @CallSuper
    @Override
    public void setPullUpEnabled(boolean enabled) {
        if (null != PTR) {
            PTR.setPullUpEnabled(enabled);
        }
    }

    public void setPullDownEnabled(boolean enabled) {
        if (null != PTR) {
            PTR.setPullDownEnabled(enabled);
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        // Null after onDestroy.
        return null == PTR ? null : PTR.getRecyclerView();
    }

}
