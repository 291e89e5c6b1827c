/*
 * Copies the "path" string from a route's extras Bundle onto a ClipImageActivity through setPath,
 * doing nothing when the Bundle is null or lacks that key.
 */
package com.prirofen.akapp.activity.album;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ClipImageActivityBinder implements IRouteBinder {
	private static final String path = "path";

	@Override
	public void bind(Object target, Bundle extra) {
		// The cast throws ClassCastException for any other target type.
		com.prirofen.akapp.activity.album.ClipImageActivity activity = (com.prirofen.akapp.activity.album.ClipImageActivity) target;
		if (extra != null) {
			if (extra.containsKey(path)) activity.setPath(extra.getString(path));
		}
	}
}
