/*
 * Callback a load-more container invokes to fetch the next page of data.
 */
package com.github.galnobex.basic.fix_container.tools;

public interface IRecycleLoadMoreHandler {

    /**
     * 加载下一页数据，并在loadMoreFinish的方法中通知加载状态；
     */
    void onLoadMore(final IRecycleLoadMoreContainer recycleLoadMoreBase);

}
