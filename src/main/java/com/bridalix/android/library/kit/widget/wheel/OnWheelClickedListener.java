package com.bridalix.android.library.kit.widget.wheel;

/**
 * Interface for items clicks
 */

public interface OnWheelClickedListener {

    /**
     * Called with the wheel and the index of the clicked item.
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
