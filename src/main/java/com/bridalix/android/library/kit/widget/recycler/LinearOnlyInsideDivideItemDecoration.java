package com.bridalix.android.library.kit.widget.recycler;

import android.content.Context;

/**
 * Spacing between the items of a list, none at its ends, given orientation first.
 */
public class LinearOnlyInsideDivideItemDecoration extends LinearOnlyInsideItemDecoration {

    public LinearOnlyInsideDivideItemDecoration(Context context, int orientation, float spaceDp) {
        super(context, spaceDp, orientation);
    }
}
