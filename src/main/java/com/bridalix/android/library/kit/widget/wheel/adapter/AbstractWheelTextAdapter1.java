package com.bridalix.android.library.kit.widget.wheel.adapter;

import android.content.Context;

/**
 * Text wheel adapter whose items also carry a number, such as an id beside a name.
 */
public abstract class AbstractWheelTextAdapter1 extends AbstractWheelTextAdapter {

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        super(context, itemResource, itemTextResource, currentItem, maxsize, minsize);
    }

    /** The number that goes with the item; none by default. */
    protected CharSequence getItemNumber(int index) {
        return null;
    }
}
