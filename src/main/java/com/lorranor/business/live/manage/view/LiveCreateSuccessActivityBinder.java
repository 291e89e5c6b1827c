/*
 * Route binder for LiveCreateSuccessActivity: it casts the target, returns on a null bundle, and
 * otherwise copies no extras into it.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveCreateSuccessActivityBinder implements IRouteBinder {
	@SuppressWarnings("All")
    @Override
    public void bind(Object target, Bundle intent) {
        LiveCreateSuccessActivity activity = (LiveCreateSuccessActivity) target;
		if (intent == null) {
        	return;
        }
		
    }
}
