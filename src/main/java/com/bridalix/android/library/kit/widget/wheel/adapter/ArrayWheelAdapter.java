/*
 * Supplies wheel item text from an array, turning each element into a CharSequence and reporting
 * the array length as the item count.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

/**
 * Simple Array wheel adapter
 */

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    protected ArrayWheelAdapter() {
        super(null, 0, 0, 0, 0, 0);
    }

    protected ArrayWheelAdapter(T[] items) {
        this();
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside zero to length minus one yield null; with three items, index 3 returns
        // null.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence elements are returned as they are, keeping any styling; other types go
            // through toString.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
