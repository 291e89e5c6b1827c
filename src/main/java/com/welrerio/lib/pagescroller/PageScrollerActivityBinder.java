/*
 * Route binder for PageScrollerActivity; bind casts the given target to that activity type.
 */
package com.welrerio.lib.pagescroller;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class PageScrollerActivityBinder implements IRouteBinder {
	@Override
	public void bind(Object target, Bundle extras) {
    	PageScrollerActivity activity = (PageScrollerActivity) target;
	}
}
