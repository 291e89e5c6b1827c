package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * Route binder for LiveCreatorPreActivity. It binds no fields, so the bundle goes unused.
 */
public class LiveCreatorPreActivityBinder implements IRouteBinder {
	@SuppressWarnings("All")
    @Override
    public void bind(Object target, Bundle intent) {
        LiveCreatorPreActivity activity = (LiveCreatorPreActivity) target;
		if (intent == null) {
        	return;
        }
		
    }
}
