package com.bridalix.android.library.kit.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.ScreenUtil;

/**
 * Spacing between the items of a list, none before the first or after the last.
 *
 * @param spaceDp     the gap in dp
 * @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
 */
public class LinearOnlyInsideItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public LinearOnlyInsideItemDecoration(Context context, float spaceDp, int orientation) {
        this.space = ScreenUtil.dp2Px(context, spaceDp);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
