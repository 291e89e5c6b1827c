/*
 * Draws a rounded track and a thumb for the horizontal scroll state of a bound RecyclerView. The
 * thumb's size and place are read from the list's compute* scroll values on each draw. Scroll
 * events and refresh() only invalidate, and onDraw does all the work.
 */
package com.prirofen.akapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal scroll bar under a horizontally scrolling list: the thumb's width is the shown
 * part of the list, its place how far the list is scrolled.
 */
public class CustomScrollBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * This is null until bindRecyclerView is called; until then only the track is drawn.
     */
    private RecyclerView recyclerView;

    public CustomScrollBar(Context context) {
        this(context, null);
    }

    public CustomScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it can't read, such as "#12".
     */
    public void setTrackColor(String color) {
        trackPaint.setColor(Color.parseColor(color));
    }

    public void setThumbColor(String color) {
        thumbPaint.setColor(Color.parseColor(color));
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Every scroll redraws the bar, which then reads fresh offsets.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    /**
     * Use this when the list's content changes without a scroll, for example after new data is
     * laid out.
     */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives both ends a full half-circle.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        // A range of zero means nothing is laid out yet, and extent >= range means everything
        // fits. Both skip the thumb and keep range - extent above zero for the division below.
        if (range <= 0 || extent >= range) {
            return;
        }
        // For example, a 100px bar with range 1000 and extent 250 gets a 25px thumb. At offset
        // 375, left = 75 * 375 / 750 = 37.5px.
        float thumbWidth = getWidth() * (float) extent / range;
        float left = (getWidth() - thumbWidth) * recyclerView.computeHorizontalScrollOffset() / (range - extent);
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
