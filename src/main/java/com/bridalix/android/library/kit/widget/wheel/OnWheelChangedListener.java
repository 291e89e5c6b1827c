package com.bridalix.android.library.kit.widget.wheel;

/**
 * Interface of wheel changes
 */

public interface OnWheelChangedListener {

    /**
     * Receives the wheel together with both its previous and its new value.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
