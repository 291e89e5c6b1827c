/*
 * Base RecyclerView adapter that puts an optional header at position 0 and the data items after
 * it. At the end it adds either a load-more row or an optional footer, and it shows an empty view
 * when the count works out to zero. getItemCount derives the total and records whether the empty
 * view is showing. getItemViewType reads that flag after calling getItemCount again, and
 * subclasses give data rows their own types through getDataViewType.
 */
package com.prirofen.akapp.base.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 数据展示的Adapter，支持头部，底部以及空view，也支持统一添加一个加载更多的item
 *
 */

public abstract class RvBaseAdapter<T, VH extends RvBaseViewHolder> extends RecyclerView.Adapter<RvBaseViewHolder> {
    //头部，底部，加载view，空view的类型
    private static final int TYPE_HEADER = 1 << 8;
    private static final int TYPE_FOOTER = 1 << 7;
    private static final int TYPE_LOAD = 1 << 6;
    private static final int TYPE_EMPTY = 1 << 5;

    private View headerView, footerView, emptyView;
    private boolean loadMoreEnabled, emptyShown;

    //数据列表
    protected List<T> items;

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public int getEmptyCount() {
        return emptyView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With load more on, one row is reserved for the load item and the footer is not counted.
        // For example, 5 items plus a header give 7 with load more on, or 7 with a footer and load
        // more off.
        int dataCount = loadMoreEnabled ? items.size() + 1 + getHeaderCount() :
                items.size() + getHeaderCount() + getFooterCount();
        //空View的处理
        emptyShown = false;
        // Zero happens only with no items, no header and load more off; the empty view, if set,
        // then becomes the single row.
        if (dataCount == 0) {
            emptyShown = true;
            dataCount += getEmptyCount();
        }
        return dataCount;
    }

    @Override
    public final int getItemViewType(int position) {
        //头部
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }

        //空布局
        if (emptyView != null && getItemCount() == 1 && emptyShown) {
            return TYPE_EMPTY;
        }

        //最后面的Item，可能是footerView，可能是更多的Item，也可能不显示
        if (position == (items.size() + getHeaderCount())) {
            if (loadMoreEnabled) {
                return TYPE_LOAD;
            } else if (footerView != null) {
                return TYPE_FOOTER;
            }
        }

        return getDataViewType(position);
    }

    /**
     * Falls back to RecyclerView.Adapter's default, which is 0 for every position.
     */
    protected int getDataViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The four special types are the bits 256, 128, 64 and 32. A data type equal to one of them
     * would be laid out full-width and treated as special.
     */
    final boolean isSpecialViewType(int type) {
        return type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_LOAD || type == TYPE_EMPTY;
    }
}
