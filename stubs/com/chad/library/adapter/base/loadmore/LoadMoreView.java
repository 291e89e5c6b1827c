// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the load-more footer, one view each for
// loading, failed and no-more, shown by status.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    /**
     * The library also lets the end footer be hidden with setLoadMoreEndGone; this stub has no
     * such switch and always shows it.
     */
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        holder.setGone(getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        holder.setGone(getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    /** The footer's view, inflated from getLayoutId(). */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** The footer used when the app sets none: three lines of text built in code. */
    public static class Simple extends LoadMoreView {
        private final int loading = View.generateViewId(), fail = View.generateViewId(), end = View.generateViewId();

        @Override
        public View createView(ViewGroup parent) {
            FrameLayout root = new FrameLayout(parent.getContext());
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addText(root, loading, "加载中…");
            addText(root, fail, "加载失败，请点我重试");
            addText(root, end, "没有更多数据");
            return root;
        }

        private static void addText(FrameLayout root, int id, String text) {
            TextView view = new TextView(root.getContext());
            view.setId(id);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Returns 0 rather than a layout resource because this footer is built in code by
         * createView; the library's SimpleLoadMoreView inflates a layout instead.
         */
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loading;
        }

        @Override
        protected int getLoadFailViewId() {
            return fail;
        }

        @Override
        protected int getLoadEndViewId() {
            return end;
        }
    }
}
