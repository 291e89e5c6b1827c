/*
 * Wraps a SmartRefreshLayout and a RecyclerView found by id inside a given content view, and
 * routes the layout's pull-down and pull-up gestures to an IBasePullToRefresh owner. The Builder
 * collects the owner and options, and inject() constructs the wrapper and runs init(), which looks
 * up the views and attaches the listeners. After that, the finish and enable methods forward to
 * the layout while it is still set. destroy() drops every reference, so later calls do nothing.
 * The wrapper's own IBasePullToRefresh callbacks are empty: gestures go to the owner, not to this
 * object.
 */
package com.lorranor.foundation.scaffold.pulltorefresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorranor.foundation.R;

/**
 * 下拉刷新 双方向加载的容器控件
 */
public class BasePullToRefresh implements IBasePullToRefresh {
    /**
     * Set by init and cleared by destroy; each forwarding method checks it for null so calls after
     * destroy are ignored.
     */
    @Nullable
    private SmartRefreshLayout srlBasePullToRefresh;
    @Nullable
    private RecyclerView rvBasePullToRefresh;

    /**
     * Root view searched for the layout and list ids; only init reads it.
     */
    private View contentView;
    @Nullable
    private IBasePullToRefresh PTR;
    @ColorInt
    private int themeColor;
    /**
     * Fixed at construction: when true, load-more is switched off in init and setPullUpEnabled can
     * never switch it back on.
     */
    private boolean noNeedLoadMore;
    /**
     * Same lock for pull-down refresh, enforced in init and setPullDownEnabled.
     */
    private boolean noNeedQueryAll;
    /**
     * 首次进入时是否自动下拉刷新
     */
    public boolean autoPullDownFirsEnter = true;
    /**
     * 第一次刷新数据的时候 是否不使用下拉刷新<br/>
     * 如果设置为true，则会直接调用onPullDownRefresh函数
     */
    public boolean firstRefreshNotUsePullDown = false;

    /**
     * Only copies options; the views stay null until init runs, so a wrapper is only usable
     * through Builder.inject.
     */
    private BasePullToRefresh(Builder builder) {
        this.contentView = builder.contentView;
        this.noNeedLoadMore = builder.noNeedLoadMore;
        this.noNeedQueryAll = builder.noNeedQueryAll;
        this.PTR = builder.PTR;
        this.themeColor = builder.themeColor;
        this.autoPullDownFirsEnter = builder.autoPullDownFirsEnter;
        this.firstRefreshNotUsePullDown = builder.firstRefreshNotUsePullDown;
    }

    private BasePullToRefresh init() {
        // Both ids must exist under contentView, otherwise construction fails in the next check.
        srlBasePullToRefresh = contentView.findViewById(R.id.srlBasePullToRefresh);
        rvBasePullToRefresh = contentView.findViewById(R.id.rvBasePullToRefresh);
        if (rvBasePullToRefresh == null || srlBasePullToRefresh == null) {
            // Throwing null raises a NullPointerException, so inject never returns a wrapper
            // without both views.
            throw null;
        }
        srlBasePullToRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (PTR != null) {
                PTR.onPullUpLoad();
            }
        });
        srlBasePullToRefresh.setOnRefreshListener(refreshLayout -> {
            if (PTR != null) {
                PTR.onPullDownRefresh();
            }
        });
        srlBasePullToRefresh.setEnableLoadMore(!noNeedLoadMore);
        srlBasePullToRefresh.setEnableRefresh(!noNeedQueryAll);
        // Stops load-more from firing when the list does not fill the viewport, for example a
        // short first page.
        srlBasePullToRefresh.setEnableLoadMoreWhenContentNotFull(false);
        return this;
    }

    public void destroy() {
        PTR = null;
        contentView = null;
        srlBasePullToRefresh = null;
        rvBasePullToRefresh = null;
    }

    @Override
    public void onPullUpLoad() {

    }

    @Override
    public void onPullDownRefresh() {

    }

    /**
     * autoRefresh shows the refresh animation and fires the refresh listener, which ends in
     * PTR.onPullDownRefresh.
     */
    public void autoPullDown() {
        if (null != srlBasePullToRefresh) {
            srlBasePullToRefresh.autoRefresh();
        }
    }

    @Override
    public void finishPullDownRefresh(boolean hasData) {
        if (null != srlBasePullToRefresh) {
            srlBasePullToRefresh.finishRefresh(hasData);
        }
    }

    @Override
    public void finishPullUpLoad(boolean hasData, boolean noMore) {
        if (null != srlBasePullToRefresh) {
            // A delay of 0 ends the load-more at once; noMore tells the layout there are no
            // further pages.
            srlBasePullToRefresh.finishLoadMore(0, hasData, noMore);
        }
    }

    @Override
    public void setPullUpEnabled(boolean enabled) {
        // Ignores runtime requests when load-more was disabled through the builder.
        if (noNeedLoadMore) {
            return;
        }
        if (null != srlBasePullToRefresh) {
            srlBasePullToRefresh.setEnableLoadMore(enabled);
        }
    }

    public void setPullDownEnabled(boolean enabled) {
        if (noNeedQueryAll) {
            return;
        }
        if (null != srlBasePullToRefresh) {
            srlBasePullToRefresh.setEnableRefresh(enabled);
        }
    }

    @Override
    public void showNormalState() {

    }

    @Override
    public void showErrorState() {

    }

    @Override
    public void showEmptyState() {

    }

    /**
     * Null once destroy has run.
     */
    @Nullable
    public RecyclerView getRecyclerView() {
        return rvBasePullToRefresh;
    }

    /**
     * Options default to both directions enabled and auto refresh on first entry; the owner and
     * content view are required at construction.
     */
    public final static class Builder {
        private IBasePullToRefresh PTR;
        private View contentView;
        private boolean noNeedQueryAll;
        private boolean noNeedLoadMore;
        @ColorInt
        private int themeColor;
        private boolean autoPullDownFirsEnter = true;
        private boolean firstRefreshNotUsePullDown = false;

        public Builder(View contentView, IBasePullToRefresh PTR) {
            this.PTR = PTR;
            this.contentView = contentView;
        }

        public Builder noNeedLoadMore(boolean noNeedLoadMore) {
            this.noNeedLoadMore = noNeedLoadMore;
            return this;
        }

        public Builder noNeedQueryAll(boolean noNeedQueryAll) {
            this.noNeedQueryAll = noNeedQueryAll;
            return this;
        }

        public Builder autoPullDownFirsEnter(boolean autoPullDownFirsEnter) {
            this.autoPullDownFirsEnter = autoPullDownFirsEnter;
            return this;
        }

        public BasePullToRefresh inject() {
            // Runs init right away, so the content view must already hold both ids.
            return new BasePullToRefresh(this).init();
        }
    }
}
