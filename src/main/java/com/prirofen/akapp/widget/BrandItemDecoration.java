/*
 * Draws letter headings in a brand list. A position gets a heading when its title from the
 * TitleProvider is non-null and differs from the previous position's, or when it is position 0.
 * getItemOffsets reserves a 30dp gap above each such item, and onDraw paints a light grey band
 * with the grey title into that gap for each visible child, so both rely on isFirstOfTitle to
 * agree.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the index letter of a brand list as a title above the first brand of each letter; the
 * letter of a position comes from the caller.
 */
public class BrandItemDecoration extends RecyclerView.ItemDecoration {

    public interface TitleProvider {
        String getTitle(int position);
    }

    private final TitleProvider titleProvider;
    private final int titleHeight;
    private final int paddingLeft;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public BrandItemDecoration(Context context, TitleProvider titleProvider) {
        this.titleProvider = titleProvider;
        // Sizes are converted from dp and sp once, with the display metrics of the given context.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#f5f5f5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view without an adapter position gives -1, which isFirstOfTitle treats as having no
        // heading.
        outRect.set(0, isFirstOfTitle(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstOfTitle(position)) {
                continue;
            }
            String title = titleProvider.getTitle(position);
            int bottom = child.getTop();
            // The band fills the reserved gap, from the child's top minus titleHeight down to its
            // top, inside the parent's horizontal padding.
            c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            textPaint.getTextBounds(title, 0, title.length(), textBounds);
            // The baseline centres the measured text height in the band: with a 90px band and 30px
            // text it sits 30px above the child's top.
            c.drawText(title, parent.getPaddingLeft() + paddingLeft, bottom - (titleHeight - textBounds.height()) / 2f, textPaint);
        }
    }

    private boolean isFirstOfTitle(int position) {
        if (position < 0) {
            return false;
        }
        String title = titleProvider.getTitle(position);
        // Positions sharing a title share the heading of the first of them.
        return title != null && (position == 0 || !title.equals(titleProvider.getTitle(position - 1)));
    }
}
