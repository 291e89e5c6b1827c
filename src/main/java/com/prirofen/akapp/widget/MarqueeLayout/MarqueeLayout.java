/*
 * Builds one child view per adapter item and lets the ViewFlipper's timer fade from one to the
 * next.
 */
package com.prirofen.akapp.widget.MarqueeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

/** A line that turns through its adapter's items one after another, every three seconds. */
public class MarqueeLayout extends ViewFlipper {

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Interval in milliseconds.
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public <T> void setAdapter(MarqueeLayoutAdapter<T> adapter) {
        // Replacing the adapter stops the flipping and drops the old views, so startScroll must be
        // called again.
        stopFlipping();
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflated with this as parent so the layout params fit, but attached only by addView
            // after binding.
            View view = inflater.inflate(adapter.getItemLayoutId(), this, false);
            adapter.bindView(view, i, adapter.getItem(i));
            addView(view);
        }
    }

    /** Starts turning; one item or none stays still. */
    public void startScroll() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
