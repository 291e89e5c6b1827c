/*
 * Adds a gap after every list item except the last. The gap goes on the right edge in a
 * horizontally scrolling list and on the bottom edge otherwise. The last item is found by
 * comparing the view's adapter position with the adapter's item count.
 */
package com.prirofen.akapp.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Leaves space pixels after each item of a list but the last. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * The space is in pixels, so callers convert dp values before passing them in.
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is being removed can report NO_POSITION (-1). It then counts as not last,
        // unless the adapter is empty, where -1 equals 0 - 1.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager != null && manager.canScrollHorizontally();
        // Only one edge is set. RecyclerView clears outRect before this call, so the other edges
        // stay at zero.
        if (!last) {
            if (horizontal) {
                outRect.right = space;
            } else {
                outRect.bottom = space;
            }
        }
    }
}
