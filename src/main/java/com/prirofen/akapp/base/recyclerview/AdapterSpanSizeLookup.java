/*
 * Tells a GridLayoutManager how many columns each position spans: header, footer, load-more and
 * empty rows take the full span count, and data rows take one.
 */
package com.prirofen.akapp.base.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * SpanSizeLookup是辅助GirdLayoutManager生成每一个item的实现类，这里主要是为了解决Header，
 * Footer，更多的条目，空View占据整行的问题
 *
 */

class AdapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    RvBaseAdapter baseAdapter;

    @Override
    public int getSpanSize(int position) {
        // The view type comes from the adapter attached to recyclerView but is classified through
        // baseAdapter, and all three fields must be set before layout. For example, with 3 spans a
        // header returns 3 and a data row returns 1.
        RvBaseAdapter adapter = (RvBaseAdapter) recyclerView.getAdapter();
        return baseAdapter.isSpecialViewType(adapter.getItemViewType(position)) ?
                layoutManager.getSpanCount() : 1;
    }
}
