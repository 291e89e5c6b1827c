/*
 * Draws plain coloured dividers for a list laid out by LinearLayoutManager. getItemOffsets
 * reserves dividerSize pixels after each child: below it in a vertical list, to its right in a
 * horizontal one. onDraw then paints a bar of that size into the gap for every attached child.
 * Both steps test the same orientation field, so it must match the layout manager's direction, or
 * the bars miss the reserved space.
 */
package com.prirofen.akapp.base.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager下的默认Decoration，只是提供一种简单地分割线，用户可以根据自己的
 * 需求进行实现
 *
 */

public class RvDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in pixels, used both for the reserved gap and for the painted bar; 0
     * leaves no gap and paints nothing visible.
     */
    private int dividerSize;
    private int orientation;
    private int dividerColor;
    /**
     * Reused across draws; its colour is reset from dividerColor at the start of each onDraw.
     */
    private Paint paint = new Paint();


    /**
     * 这里其实可以使用的实际的itemView和其属性的关系计算出间距，进而绘制进去
     * 或者直接写大一点，直接添加一个间距的位置，效果是一样的
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every child, including the last one, gets the gap below it.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    /**
     * 竖直方向的列表的绘制
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The bar spans the list's measured width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting after the bottom margin places the bar in the reserved gap. For example,
            // child bottom 200, margin 8 and size 2 paint from 208 to 210.
            int top = child.getBottom() + lp.bottomMargin;
            int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 绘制水平方向的列表的分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors the vertical case along x: the bar starts after the right margin, is
            // dividerSize wide and spans the height inside the padding.
            int left = child.getRight() + lp.rightMargin;
            int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(dividerColor);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

}
