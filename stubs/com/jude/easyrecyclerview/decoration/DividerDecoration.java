// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a solid divider after each data item
// (below it in a vertical list, to its right in a horizontal one).
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Header and footer rows never get a divider in this stub, while EasyRecyclerView also draws
 * theirs once setDrawHeaderFooter(true) is called.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final ColorDrawable mColorDrawable;
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private boolean mDrawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    /** Whether the item at this adapter position gets a divider: data items only, the last as set. */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) return false;
        int first = 0, count = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            first = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int index = position - first;
        return index >= 0 && index < count && (mDrawLastItem || index < count - 1);
    }

    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) return;
        if (horizontal(parent)) {
            outRect.right = mHeight;
        } else {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = horizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue;
            if (horizontal) {
                mColorDrawable.setBounds(child.getRight(), child.getTop() + mPaddingLeft,
                        child.getRight() + mHeight, child.getBottom() - mPaddingRight);
            } else {
                mColorDrawable.setBounds(child.getLeft() + mPaddingLeft, child.getBottom(),
                        child.getRight() - mPaddingRight, child.getBottom() + mHeight);
            }
            mColorDrawable.draw(c);
        }
    }
}
