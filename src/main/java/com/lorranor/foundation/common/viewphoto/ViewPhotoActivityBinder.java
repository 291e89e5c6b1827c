/*
 * Copies route extras from a Bundle into a ViewPhotoActivity's package-visible fields. Only keys
 * that are present are copied, so absent keys leave the field defaults as they are, and a null
 * bundle changes nothing. The photo list is read as a Serializable and cast to ArrayList<String>.
 */
package com.lorranor.foundation.common.viewphoto;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import java.util.ArrayList;

public class ViewPhotoActivityBinder implements IRouteBinder {
	/**
	 * These key strings must match the ones ViewPhotoActivity.initExtras reads from the intent.
	 */
	private static final String photos_to_view = "photos_to_view";
	private static final String index = "index";
	private static final String need_show_indicator = "need_show_indicator";
	@Override
	public void bind(Object target, Bundle bundle) {
		ViewPhotoActivity activity = (ViewPhotoActivity) target;
		if (bundle == null) return;
		if (bundle.containsKey(photos_to_view)) {
			activity.photos = (ArrayList<String>) bundle.getSerializable(photos_to_view);
		}
		if (bundle.containsKey(index)) {
			activity.originalIndex = bundle.getInt(index);
		}
		if (bundle.containsKey(need_show_indicator)) {
			activity.needShowIndicator = bundle.getBoolean(need_show_indicator);
		}
	}
}
