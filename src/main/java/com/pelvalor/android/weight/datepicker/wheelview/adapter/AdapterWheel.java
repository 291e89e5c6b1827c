/*
 * Wraps a WheelAdapter so a wheel text adapter can use it: the item count and each item's text are
 * passed straight through.
 */
package com.pelvalor.android.weight.datepicker.wheelview.adapter;

import com.pelvalor.android.weight.datepicker.wheelview.WheelAdapter;

public class AdapterWheel extends AbstractWheelTextAdapter {
	private WheelAdapter adapter;
	@Override
	public int getItemsCount() {
		return adapter.getItemsCount();
	}
	
	@Override
	protected CharSequence getItemText(int index) {
		return adapter.getItem(index);
	}

	protected AdapterWheel() {
		super(null);
	}
}
