/*
 * Click listener that drops any click arriving within an interval of the last accepted click and
 * passes the rest on to onSingleClick.
 */
package com.bridalix.android.library.kit.widget;

import android.view.View;

@Deprecated()
public abstract class OnSingleClickListener implements View.OnClickListener{

    /**
     * Static, so one timestamp is shared by every instance: an accepted click on one view blocks
     * clicks on all others for the interval.
     */
    private static long lastClickTime;
    public abstract void onSingleClick(View v);


    @Override
    public void onClick(View view) {
        long curTime = System.currentTimeMillis();
        // The comparison is strict, so with the default 500 ms a click exactly 500 ms after the
        // last accepted one is dropped.
        if (curTime - lastClickTime > getIntervalClickTime()) {
            lastClickTime = System.currentTimeMillis();
            onSingleClick(view);
        }
    }

    protected long getIntervalClickTime() {
        return 500L;
    }
}
