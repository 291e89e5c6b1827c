package com.bridalix.android.library.kit.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view that a {@link Guide} shows beside its highlighted target.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 32;
    int FIT_END = 16;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /** On which side of the target: one of the ANCHOR_ values. */
    int getAnchor();

    /** How it lines up along that side: one of the FIT_ values. */
    int getFitPosition();

    /** Shift right, in dp. */
    int getXOffset();

    /** Shift down, in dp. */
    int getYOffset();
}
