package com.bridalix.android.library.kit.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The AppBar Listener.
 * States: 0 idle, 1 collapsed, 2 expanded.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public @interface State {
    }

    @State
    private int mCurrentState = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 is fully expanded. The offset grows negative while collapsing, hence abs
        // compared with the total scroll range. onStateChanged fires only on a change.
        if (i == 0) {
            if (mCurrentState != 2) {
                onStateChanged(appBarLayout, 2);
            }
            mCurrentState = 2;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != 1) {
                onStateChanged(appBarLayout, 1);
            }
            mCurrentState = 1;
        } else {
            if (mCurrentState != 0) {
                onStateChanged(appBarLayout, 0);
            }
            mCurrentState = 0;
        }
    }

    /**
     * Notification that the AppBar state has changed.
     *
     * @param appBarLayout The AppBar whose state has changed.
     * @param state        The new state.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, @State int state);
}
