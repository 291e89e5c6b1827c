/*
 * Route binder for LiveCreateAlbumActivity: it casts the target, returns on a null bundle, and
 * otherwise copies no extras into it.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveCreateAlbumActivityBinder implements IRouteBinder {
	@SuppressWarnings("All")
    @Override
    public void bind(Object target, Bundle intent) {
        LiveCreateAlbumActivity activity = (LiveCreateAlbumActivity) target;
		if (intent == null) {
        	return;
        }
		
    }
}
