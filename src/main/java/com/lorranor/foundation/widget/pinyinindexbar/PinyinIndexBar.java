/*
 * Draws 27 labels in equal rows from top to bottom and maps touch height to a label. The hint
 * TextView and the LinearLayoutManager are optional and set through chained setters. Without the
 * hint nothing is shown, and without a manager that has attached children nothing scrolls. Each
 * item's initial comes from PinyinInitialDecoration.initialAt, which must return the same strings
 * used here.
 */
package com.lorranor.foundation.widget.pinyinindexbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The letters A to Z and #. Touching a letter shows it in the hint view and scrolls the list to
 * the first item under that initial.
 */
public class PinyinIndexBar extends View {

    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView centerHintTextView;
    private LinearLayoutManager layoutManager;

    public PinyinIndexBar(Context context) {
        this(context, null);
    }

    public PinyinIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public PinyinIndexBar setCenterHintTextView(TextView textView) {
        this.centerHintTextView = textView;
        return this;
    }

    public PinyinIndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal share of the height; for example, a view 540 px tall gives rows
        // of 20 px.
        float itemHeight = (float) getHeight() / INDEXES.length;
        for (int i = 0; i < INDEXES.length; i++) {
            // The baseline sits at 0.8 of the row, so with 20 px rows the label at i = 2 is drawn
            // at y 56.
            canvas.drawText(INDEXES[i], getWidth() / 2f, itemHeight * (i + 0.8f), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the touch's fraction of the height to a row. With 540 px, y 110 gives 110 /
                // 540 * 27 = 5.5, truncated to 5, which is F.
                int index = (int) (event.getY() / getHeight() * INDEXES.length);
                // Clamps because a drag can leave the view: a y far above the top gives A, and a y
                // at or past the bottom gives #.
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                onIndexTouched(INDEXES[index]);
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (centerHintTextView != null) {
                    centerHintTextView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onIndexTouched(String index) {
        if (centerHintTextView != null) {
            centerHintTextView.setText(index);
            centerHintTextView.setVisibility(VISIBLE);
        }
        // The RecyclerView is reached through the parent of the manager's first child, so nothing
        // happens while no item view is attached.
        if (layoutManager == null || layoutManager.getChildCount() == 0
                || !(layoutManager.getChildAt(0).getParent() instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) layoutManager.getChildAt(0).getParent();
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        // Linear scan from the top; the first matching position wins, and if no item has this
        // initial the list stays where it is.
        for (int i = 0; i < count; i++) {
            if (index.equals(PinyinInitialDecoration.initialAt(recyclerView, i))) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
