/*
 * Flips through rows built from an adapter with a vertical slide. The constructor sets the
 * animations and interval, setAdapter rebuilds the children, and start begins flipping.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows its adapter's rows one at a time, each sliding up and out for the next every three
 * seconds.
 */
public class MarqueeLayout extends ViewFlipper {
    private static final int INTERVAL = 3000;

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The incoming row slides from one own height below into place; the outgoing row slides
        // from its place to one height above. Each slide takes 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setFlipInterval(INTERVAL);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public <T> void setAdapter(MarqueeLayoutAdapter<T> adapter) {
        // Stops any flipping and drops the old rows first, so start must be called again after a
        // new adapter.
        stopFlipping();
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflated with this view as parent for its layout params but not attached; addView
            // attaches it.
            View view = inflater.inflate(adapter.getItemLayoutId(), this, false);
            adapter.initView(view, i, adapter.getItem(i));
            addView(view);
        }
    }

    /** Turns the rows while there are two or more. */
    public void start() {
        // A single row, or none, never flips.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
