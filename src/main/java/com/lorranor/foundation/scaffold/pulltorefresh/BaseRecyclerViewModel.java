/*
 * Holds a list adapter and paging state, and turns each fetched page into list and screen updates.
 * loadAll replaces the list after a full query: it picks the error, empty or normal state, ends
 * the refresh, and enables pull-up only for a full page. addMore appends a page and ends the
 * load-more. listSize counts the rows received through these two methods, and getPageIndex derives
 * the next page from it. A null page is treated as a failed load.
 */
package com.lorranor.foundation.scaffold.pulltorefresh;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;

import java.util.List;

public abstract class BaseRecyclerViewModel<T, Adapter extends BaseAdapter<T, ? extends RecyclerView.ViewHolder>> {

    /**
     * Rows received through loadAll and addMore; it drives getPageIndex, while getDataListSize
     * reads the adapter instead.
     */
    private int listSize = 0;
    @Nullable
    public Adapter adapter;
    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    private IBasePullToRefresh PTR; // 用于设置界面操作例如显示等

    public BaseRecyclerViewModel(@NonNull IBasePullToRefresh PTR, @NonNull Adapter adapter, int pageSize) {
        this.PTR = PTR;
        this.adapter = adapter;
        this.pageSize = pageSize;
    }

    /**
     * 初次进入界面和点击下拉刷新的时候
     */
    @CallSuper
    public void queryAll() {
        // Makes the next loadAll scroll back to the top.
        this.onceQueryAll = true;
    }

    /**
     * 上拉加载
     */
    @CallSuper
    public void queryMore() {
    }

    private boolean onceQueryAll = false;

    /**
     * 获取列表后 显示重置列表
     */
    public void loadAll(@Nullable List<T> newData) {
        // A null page resets the count to 0, so getPageIndex starts again at 1.
        this.listSize = null == newData ? 0 : newData.size();
        if (null != PTR && adapter != null) {
            // Error is checked first: null with an empty adapter means error, null with existing
            // rows falls to normal and keeps them, and a non-null empty list means empty.
            if (judgeIsLoadAllError(newData)) {
                PTR.showErrorState();
            } else if (judgeIsLoadAllEmpty(newData)) {
                PTR.showEmptyState();
            } else {
                PTR.showNormalState();
            }
            PTR.finishPullDownRefresh(null != newData);
            // Example with pageSize 20: 20 rows enable pull-up, 15 rows disable it.
            PTR.setPullUpEnabled(judgeLoadAllHasMore(newData)); // 是否可以上拉加载
        }
        // A null page replaces the list only if it is already empty, so a failed refresh keeps the
        // rows already shown.
        if (null != adapter && (adapter.getData().isEmpty() || null != newData)) {
            adapter.setData(newData);
        }
        if (this.onceQueryAll) { // 回到顶部
            this.onceQueryAll = false;
            if (null != PTR) {
                RecyclerView recyclerView = PTR.getRecyclerView();
                if (null != recyclerView) {
                    // Scrolls only when rows exist, using the recycler reported by PTR.
                    if (getDataListSize() > 0) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    }

    /**
     * 上拉加载 获取列表后 附加在列表后面
     */
    public void addMore(@Nullable List<T> newData) {
        if (null != PTR) {
            // 刷新后的状态
            PTR.finishPullUpLoad(null != newData, !judgeLoadMoreHasMore(newData));
        }
        if (null != adapter) {
            adapter.addData(newData);
        }
        // Counts are added up, so page indices keep moving forward across loads.
        this.listSize += null == newData ? 0 : newData.size();
    }

    @CallSuper
    public void destroy() {
        PTR = null;
        recyclerView = null;
        if (adapter != null) {
            // Clears the adapter's rows, so getDataListSize returns 0 from here on.
            adapter.clearData();
            adapter = null;
        }
    }

    private int pageSize;

    /**
     * 根据当前数据大小 计算下一页
     */
    public final int getPageIndex() {
        // A partial page gives the same index again: with pageSize 20, 40 rows give 3, 45 rows
        // give 3, 15 rows give 1.
        return listSize == 0 ? 1 : (int) (listSize / (float) pageSize + 1);
    }

    /**
     * 下拉刷新后是否还有更多数据
     */
    public boolean judgeLoadAllHasMore(@Nullable List<T> newData) {
        // A page at least pageSize long is taken to mean more pages may follow.
        return newData != null && newData.size() >= pageSize;
    }

    /**
     * 上拉加载后是否还有更多数据
     */
    public boolean judgeLoadMoreHasMore(@Nullable List<T> newData) {
        // Same rule as after a full load, kept apart so each can be overridden on its own.
        return newData != null && newData.size() >= pageSize;
    }

    /**
     * 初始化刷新后 是否数据空的
     */
    public boolean judgeIsLoadAllEmpty(@Nullable List<T> newData) {
        // Null is not empty; it goes to the error check or keeps the normal state.
        return null != newData && newData.isEmpty();
    }

    /**
     * 初始化刷新后数据为空 而adapter当前内容也为空<br/>
     * newData 可能是错误（空）的，而当前数据也是空 认为是错误
     */
    public boolean judgeIsLoadAllError(@Nullable List<T> newData) {
        return null == newData && null != adapter && (null == adapter.getData() || adapter.getData().isEmpty());
    }

    public final int getDataListSize() {
        return adapter != null && adapter.getData() != null ? adapter.getData().size() : 0;
    }

    @Nullable
    public IBasePullToRefresh getPullToRefresh() {
        return PTR;
    }

    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
