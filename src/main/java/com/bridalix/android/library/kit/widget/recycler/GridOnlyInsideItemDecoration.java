/*
 * Splits the gap between neighbouring cells so each column gives up the same width and the outer
 * edges stay flush; rows after the first get the gap on top. The column is position % spanCount,
 * so each item is assumed to fill one span.
 */
package com.bridalix.android.library.kit.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ScreenUtil;

/**
 * Equal gaps between the cells of a grid, none on its outer edges; each column keeps the same
 * width.
 */
public class GridOnlyInsideItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public GridOnlyInsideItemDecoration(Context context, int spanCount, int spaceDp) {
        this.spanCount = spanCount;
        this.space = ScreenUtil.dp2Px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // With 3 columns and 12 px, left/right come out 0/8, 4/4, 8/0: each column loses 8 px and
        // neighbours sum to 12.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
