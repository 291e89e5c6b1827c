/*
 * Reserves a header band above each adapter item whose pinyin initial differs from the item before
 * it, and paints the initial inside that band. getItemOffsets and onDraw both ask
 * isFirstOfInitial, which compares initialAt for a position with the position before it, so the
 * offset and the drawing pick the same rows. initialAt reads items through the adapter's
 * IBaseDataOperate interface. It yields null for any item that is not an IPinyinIndex wanting
 * pinyin, and such items get no header. Sizes are converted to pixels once in the constructor, and
 * the paints and the bounds rect are reused on every draw.
 */
package com.lorranor.foundation.widget.pinyinindexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;

/**
 * Draws the pinyin initial as a title above the first item of each initial.
 */
public class PinyinInitialDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header height in pixels. It serves both as the top offset of a row and as the height of the
     * painted band.
     */
    private final int titleHeight;
    private final int paddingLeft;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rect reused to measure each initial, so onDraw allocates nothing per row.
     */
    private final Rect textBounds = new Rect();

    /**
     * Sizes are in dp, the text size in sp.
     */
    public PinyinInitialDecoration(Context context, float titleHeightDp, float textSizeSp, float paddingLeftDp,
                                   int backgroundColor, int textColor) {
        // applyDimension returns a float and the cast truncates it, so 24.5 px becomes 24.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleHeightDp, context.getResources().getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftDp, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top edge is offset. A view with no adapter position (-1) gets no offset,
        // because initialAt returns null for negative positions.
        outRect.set(0, isFirstOfInitial(parent, position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstOfInitial(parent, position)) {
                continue;
            }
            String initial = initialAt(parent, position);
            int bottom = child.getTop();
            // The band fills the gap that getItemOffsets left above the child, ending at the
            // child's top edge.
            int top = bottom - titleHeight;
            // The band spans the parent's content width, inside its left and right padding.
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            textPaint.getTextBounds(initial, 0, initial.length(), textBounds);
            // The baseline is raised from the band's bottom by half the spare height: with
            // titleHeight 60 px and text bounds 30 px high, it sits at bottom - 15.
            c.drawText(initial, parent.getPaddingLeft() + paddingLeft, bottom - (titleHeight - textBounds.height()) / 2f, textPaint);
        }
    }

    private boolean isFirstOfInitial(RecyclerView parent, int position) {
        String initial = initialAt(parent, position);
        if (initial == null) {
            return false;
        }
        // Position 0 has no predecessor, so an indexed first item starts a group. Otherwise a
        // header appears where the initial changes: A, A, B gives headers at 0 and 2. A null
        // previous initial also counts as a change.
        return position == 0 || !initial.equals(initialAt(parent, position - 1));
    }

    /**
     * Null for a position without an indexed item.
     */
    static String initialAt(RecyclerView parent, int position) {
        // When the adapter is not an IBaseDataOperate, every position yields null and the
        // decoration draws and offsets nothing.
        if (position < 0 || !(parent.getAdapter() instanceof IBaseDataOperate)) {
            return null;
        }
        Object item = ((IBaseDataOperate<?>) parent.getAdapter()).getItemData(position);
        if (item instanceof IPinyinIndex && ((IPinyinIndex) item).needPinyin()) {
            return ((IPinyinIndex) item).pinyinInitial();
        }
        return null;
    }
}
