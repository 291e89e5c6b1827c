/*
 * Serves the elements of an array as wheel item texts, one item per element.
 */
package com.pelvalor.android.weight.datepicker.wheelview.adapter;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T items[];
	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			// CharSequence items are returned as they are, so any styling spans survive; other
			// items fall back to toString.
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

	protected ArrayWheelAdapter() {
		super(null);
	}

	protected ArrayWheelAdapter(T items[]) {
		this();
		this.items = items;
	}
}
