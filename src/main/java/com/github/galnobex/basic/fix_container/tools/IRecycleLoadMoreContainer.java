/*
 * Calls a load-more list receives to report how fetching the next page ended: finished with or
 * without more data, failed, or empty.
 */
package com.github.galnobex.basic.fix_container.tools;

public interface IRecycleLoadMoreContainer {

    /**
     * 加载数据完成，在recycler的数据刷新完成后调用；
     *
     * @param hasMore true-还有更多数据；false-已经没有更多数了
     */
    void loadMoreFinish(boolean isEmpty, boolean hasMore);

    /**
     * 加载更多数据出错；
     */
    void loadMoreError(int errorCode, String errorMessage);

    /**
     * 加载更多数据为空；
     */
    void loadMoreEmpty(boolean isEmptyShow);

}
