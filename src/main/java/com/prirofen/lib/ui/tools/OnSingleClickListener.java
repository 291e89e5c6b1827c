package com.prirofen.lib.ui.tools;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per delay (250 ms unless given), so a double tap
 * does not run the action twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private final long delay;

    private long lastClickTime;

    public OnSingleClickListener() {
        this(250);
    }

    public OnSingleClickListener(long delay) {
        this.delay = delay;
    }

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= delay) {
            lastClickTime = now;
            onSingleClick(view);
        }
    }
}
