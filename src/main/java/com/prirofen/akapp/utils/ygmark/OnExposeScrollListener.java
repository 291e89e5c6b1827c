/*
 * Scroll listener that calls onItemExpose for each adapter position that becomes newly visible. It
 * remembers only the previous visible range, so positions still inside that range are skipped,
 * while positions that leave and later return are reported again. Checks run on the first
 * onScrolled and then each time scrolling settles to idle.
 */
package com.prirofen.akapp.utils.ygmark;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.utils.log.AKLog;

import org.jetbrains.annotations.NotNull;

public abstract class OnExposeScrollListener extends RecyclerView.OnScrollListener {

    /**
     * -1 marks that no range has been recorded yet, so isExposed treats every position as new.
     */
    private int lastStart = -1;
    private int lastEnd;
    private boolean firstExpose;

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onVisiblyChange(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the first onScrolled counts, which covers the initial layout before any user
        // scroll. Later movement is handled when scrolling reaches idle.
        if (!firstExpose) {
            onVisiblyChange(recyclerView);
        }
    }

    private void onVisiblyChange(RecyclerView recyclerView) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) return;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int start = linearLayoutManager.findFirstVisibleItemPosition();
                int end = linearLayoutManager.findLastVisibleItemPosition();
                int count = end - start + 1;
                AKLog.v("OnExposeScrollListener", "onVisiblyChange, first=" + firstExpose + ", position=" + start + "->" + end + ", count=" + count);
                if (count > 0) {
                    // For example, with a previous range of 0..4 and a current range of 3..8,
                    // positions 5 to 8 are reported and 3..8 becomes the stored range.
                    for (int i = start; i <= end; i++) {
                        if (!isExposed(i)) {
                            AKLog.v("OnExposeScrollListener", "onVisiblyChange, position=" + i);
                            onItemExpose(recyclerView, i);
                        }
                    }
                    lastStart = start;
                    lastEnd = end;
                }
            }
            // This is set even when the layout manager is not linear, so onScrolled stops checking
            // after its first call either way.
            firstExpose = true;
        } catch (Exception e) {
            AKLog.e("OnExposeScrollListener", e);
        }
    }

    private boolean isExposed(int i) {
        if (lastStart == -1) return false;
        return i >= lastStart && i <= lastEnd;
    }

    public abstract void onItemExpose(RecyclerView recyclerView, int position);
}
