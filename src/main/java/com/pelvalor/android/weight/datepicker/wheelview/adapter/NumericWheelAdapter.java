/*
 * Presents a contiguous integer range as wheel items, each optionally formatted and followed by a
 * label; getItem fills a new or recycled row view with that text.
 */
package com.pelvalor.android.weight.datepicker.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	
    private int minValue;
    private int maxValue;
    private String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Index 0 maps to minValue: for 1..12 with format "%02d", index 4 gives "05", and with
            // no format it gives "5".
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive, so 1..12 yields 12 items; if maxValue is below minValue the
        // count is zero or negative and every index is out of range.
        return maxValue - minValue + 1;
    }
    
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index >= 0 && index < getItemsCount()) {
            // A recycled view is reused as it is; only a missing one is built from the item
            // layout.
            if (cachedView == null) {
                cachedView = getView(super.itemResourceId, parent);
            }
            TextView textView = getTextView(cachedView, super.itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    // Null text becomes empty, so the label is still shown on its own.
                    text = "";
                }
                textView.setText(String.valueOf(text) + (label != null ? label : ""));
                
                // -1: item is a plain TextView without a layout resource
                if (super.itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return cachedView;
        }
        return null;
    }

    public void setLabel(String label) {
		this.label = label;
	}
}
