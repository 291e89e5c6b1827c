/*
 * Gives cells of a two-column grid their gaps: columns, outer edges, and a bottom margin.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the school's two-column grid: space between the columns, the left and right edges,
 * and under each cell. Rows that span the width get none.
 */
public class LiveLanribexSchoolItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int leftEdge;
    private final int rightEdge;
    private final int bottom;

    public LiveLanribexSchoolItemDecoration(int space, int leftEdge, int rightEdge, int bottom) {
        this.space = space;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views not laid out by a GridLayoutManager keep whatever offsets outRect already holds.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Cells spanning more than one column get no offsets.
        if (params.getSpanSize() != 1) {
            return;
        }
        // Any span index other than 0 counts as the right column. Example: space 20, leftEdge 16
        // and rightEdge 16 give the left cell 16 and 10 and the right cell 10 and 16, so the gap
        // between them is 20.
        boolean left = params.getSpanIndex() == 0;
        outRect.left = left ? leftEdge : space / 2;
        outRect.right = left ? space / 2 : rightEdge;
        outRect.bottom = bottom;
    }
}
