/*
 * Gives each grid cell left, right, top and bottom offsets from its adapter position, so every
 * column loses the same width and the gaps between cells come out even.
 */
package com.prirofen.akapp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels between the cells of a grid of spanCount columns; with includeEdge
 * the outer edges get the gap too.
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;
    private final boolean includeEdge;

    public GridLayoutItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Integer arithmetic. Example with spacing 30 and spanCount 3, includeEdge: columns get
        // left/right 30/10, 20/20 and 10/30, so every gap and edge is 30. Without includeEdge they
        // get 0/20, 10/10 and 20/0, so the gaps are still 30.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // With edges, only the first row gets a top gap and every row gets a bottom gap;
            // without edges, every row but the first gets a top gap.
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
