package com.pelvalor.android.weight.datepicker.wheelview;

/**
 * Items of a wheel as plain strings.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
