/*
 * Feeds a wheel picker with text rows from a caller-supplied string list, with each row built from
 * the shared wheel list-item layout and its text placed in the tempValue view. The list is kept by
 * reference, so later changes to it change the row count and texts.
 */
package com.lorranor.foundation.widget.wheeldatapick.adapter;

import android.content.Context;

import com.bridalix.android.library.kit.widget.wheel.adapter.AbstractWheelTextAdapter;
import com.lorranor.foundation.R;

import java.util.ArrayList;

/**
 * 日历适配器
 */
public class CalendarTextAdapter extends AbstractWheelTextAdapter {
	
	private ArrayList<String> list;

	public CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
		super(context, R.layout.layout_widget_wheel_list_item, R.id.tempValue, currentItem, maxsize, minsize);
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return list.get(index);
	}

}
