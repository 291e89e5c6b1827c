/*
 * Listener for load-more states: loading, finished, failed or empty; every callback except
 * onLoadEmpty also receives the reporting container.
 */
package com.github.galnobex.basic.fix_container.tools;

public interface IRecycleLoadMoreUIHandler {

    void onLoadError(IRecycleLoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);

    void onLoading(IRecycleLoadMoreContainer loadMoreContainer);

    void onLoadFinish(IRecycleLoadMoreContainer loadMoreContainer, boolean isEmpty, boolean hasMore);

    void onLoadEmpty(boolean isEmptyShow);

}
