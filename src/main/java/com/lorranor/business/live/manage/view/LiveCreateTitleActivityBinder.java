/*
 * Route binder for LiveCreateTitleActivity: it casts the target, returns on a null bundle, and
 * otherwise copies no extras into it.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveCreateTitleActivityBinder implements IRouteBinder {
	@SuppressWarnings("All")
    @Override
    public void bind(Object target, Bundle intent) {
        LiveCreateTitleActivity activity = (LiveCreateTitleActivity) target;
		if (intent == null) {
        	return;
        }
		
    }
}
