/*
 * Wheel text adapter that reports zero items and returns null text for every index.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

/**
 * English months adapter
 */

public class EnMonthWheelAdapter extends AbstractWheelTextAdapter {

    protected EnMonthWheelAdapter() {
        super(null, 0, 0, 0, 0, 0);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return null;
    }

    @Override
    public int getItemsCount() {
        return 0;
    }
}
