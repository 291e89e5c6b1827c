/*
 * Wraps the kit WheelView. setCurrentItem folds the index into range when cyclic, dispatchDraw
 * paints two gradient shadows over the drawn items once colours are set, and addScrollingListener
 * adapts this package's listener to the kit's. cyclic and shadowColors are the only state, and
 * each is set through its setter.
 */
package com.pelvalor.android.weight.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * The date picker's wheel: the kit wheel, optionally going round from the last item to the first,
 * with shadows fading the items above and below the current one.
 */
public class WheelView extends com.bridalix.android.library.kit.widget.wheel.WheelView {
    private boolean cyclic;
    private int[] shadowColors;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    @Override
    public void setCurrentItem(int index, boolean animated) {
        // A missing adapter counts as zero items, and zero skips the wrap, so the modulo never
        // divides by zero.
        int count = getViewAdapter() == null ? 0 : getViewAdapter().getItemsCount();
        if (cyclic && count > 0) {
            // The double modulo also maps negative indices: with 12 items, -1 becomes 11 and 13
            // becomes 1.
            index = ((index % count) + count) % count;
        }
        super.setCurrentItem(index, animated);
    }

    /** Colours of the shadows, from the wheel's edge towards its middle. */
    public void setShadowColor(int start, int middle, int end) {
        // start sits at the outer edge of each shadow and end towards the middle; invalidate
        // repaints with the new colours.
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        // Each call adds another wrapper, and the wrapper reports this WheelView rather than the
        // kit wheel it receives.
        addScrollingListener(new com.bridalix.android.library.kit.widget.wheel.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.bridalix.android.library.kit.widget.wheel.WheelView wheel) {
                listener.onScrollingStarted(WheelView.this);
            }

            @Override
            public void onScrollingFinished(com.bridalix.android.library.kit.widget.wheel.WheelView wheel) {
                listener.onScrollingFinished(WheelView.this);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowColors == null) {
            return;
        }
        // Each shadow covers a third of the height. At 300 px the top one spans 0 to 100 and the
        // bottom one 200 to 300, leaving the middle third clear. Drawing after super puts the
        // shadows over the items.
        int height = getHeight() / 3;
        GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        top.setBounds(0, 0, getWidth(), height);
        top.draw(canvas);
        GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottom.setBounds(0, getHeight() - height, getWidth(), getHeight());
        bottom.draw(canvas);
    }
}
