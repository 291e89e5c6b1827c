package com.github.galnobex.basic.fix_container.tools;

/**
 * A load-more container that takes its handler and footer UI from the page.
 */
public interface IRecycleLoadMoreViewContainer extends IRecycleLoadMoreContainer {

    void setLoadMoreHandler(IRecycleLoadMoreHandler handler);

    void setLoadMoreUIHandler(IRecycleLoadMoreUIHandler uiHandler);

    /**
     * With true the footer shows loading while the first page loads.
     */
    void setShowLoadingForFirstPage(boolean showLoading);

    boolean isShowLoadingForFirstPage();
}
