/*
 * Casts the route target to WXEntryActivity and copies no values from the Bundle.
 */
package com.prirofen.akapp.wxapi;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class WXEntryActivityBinder implements IRouteBinder {

	@Override
	public void bind(Object target, Bundle source) {
		WXEntryActivity activity = (WXEntryActivity) target;
	}
}
