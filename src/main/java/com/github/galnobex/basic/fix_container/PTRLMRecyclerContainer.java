/*
 * Adds paged loading to the pull-to-refresh frame. Any RecyclerView added as a child gets a scroll
 * listener, and a downward scroll that reaches the end calls loadMore. loadMore asks the load-more
 * handler for the next page and sets loading, which blocks further requests until the page reports
 * back through loadMoreFinish, loadMoreError or loadMoreEmpty. The footer UI handler hears of each
 * step, but hears the loading step for the first page only when showLoadingForFirstPage is set.
 */
package com.github.galnobex.basic.fix_container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreHandler;
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreUIHandler;
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer;

/**
 * Pull-to-refresh frame around a RecyclerView that also loads the next page once the list is
 * scrolled to its end, while the last page said there is more.
 */
public class PTRLMRecyclerContainer extends RecyclerContainerBase implements IRecycleLoadMoreViewContainer {

    private IRecycleLoadMoreHandler loadMoreHandler;
    private IRecycleLoadMoreUIHandler loadMoreUIHandler;
    private boolean showLoadingForFirstPage;
    /**
     * Starts true so the first scroll to the end can load. Once false, only a later loadMoreFinish
     * with hasMore true sets it back.
     */
    private boolean hasMore = true;
    private boolean loading;
    /**
     * Cleared only by loadMoreFinish; an error or empty result leaves it set.
     */
    private boolean firstPage = true;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy > 0 is a scroll toward the end, and canScrollVertically(1) false means nothing
            // more lies below. Every such scroll event calls loadMore, which drops the repeats
            // while a page is loading.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public PTRLMRecyclerContainer(Context context) {
        super(context);
    }

    public PTRLMRecyclerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only RecyclerView children get the listener, so the header added by the base class is
        // skipped.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(scrollListener);
        }
    }

    private void loadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        // Example: with showLoadingForFirstPage false, the first request shows no footer loading,
        // and later requests do.
        if (loadMoreUIHandler != null && (!firstPage || showLoadingForFirstPage)) {
            loadMoreUIHandler.onLoading(this);
        }
        loadMoreHandler.onLoadMore(this);
    }

    @Override
    public void setLoadMoreHandler(IRecycleLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void setLoadMoreUIHandler(IRecycleLoadMoreUIHandler uiHandler) {
        loadMoreUIHandler = uiHandler;
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        showLoadingForFirstPage = showLoading;
    }

    @Override
    public boolean isShowLoadingForFirstPage() {
        return showLoadingForFirstPage;
    }

    @Override
    public void loadMoreFinish(boolean isEmpty, boolean hasMore) {
        loading = false;
        firstPage = false;
        this.hasMore = hasMore;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadFinish(this, isEmpty, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        // hasMore and firstPage stay as they were, so the next scroll to the end calls the handler
        // again.
        loading = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void loadMoreEmpty(boolean isEmptyShow) {
        loading = false;
        // Stops all further loads until a loadMoreFinish reports more.
        hasMore = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadEmpty(isEmptyShow);
        }
    }
}
