/*
 * Lets a RecyclerView be capped in width and height. When a cap is positive, onMeasure replaces
 * that dimension's incoming measure spec with AT_MOST at the cap, and a cap of zero or less,
 * including the default -1, leaves the spec unchanged.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxWidthHeightRecyclerView extends RecyclerView {

    private int maxRecyclerViewWidth = -1;
    private int maxRecyclerViewHeight = -1;

    public MaxWidthHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new cap is read on the next measure; this setter does not request one.
     */
    public void setMaxRecyclerViewWidth(int maxRecyclerViewWidth) {
        this.maxRecyclerViewWidth = maxRecyclerViewWidth;
    }

    public void setMaxRecyclerViewHeight(int maxRecyclerViewHeight) {
        this.maxRecyclerViewHeight = maxRecyclerViewHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeightSpec = heightSpec;
        if (maxRecyclerViewHeight > 0) {
            // The parent's own spec is dropped here: an EXACTLY 200 with a cap of 300 becomes
            // AT_MOST 300.
            maxHeightSpec = MeasureSpec.makeMeasureSpec(maxRecyclerViewHeight, MeasureSpec.AT_MOST);
        }
        int maxWidthSpec = widthSpec;
        if (maxRecyclerViewWidth > 0) {
            maxWidthSpec = MeasureSpec.makeMeasureSpec(maxRecyclerViewWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(maxWidthSpec, maxHeightSpec);
    }
}
