/*
 * Contract a wheel view uses to count items, build item views from an optional cached view, supply
 * empty placeholder views and register data-change observers.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for adapter
 */

public interface WheelViewAdapter {

    View getItem(int index, View cachedView, ViewGroup parent);

    int getItemsCount();

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
