/*
 * Copies the route's extras from the Bundle into the search activity's keyword, index and
 * showMaterial fields, each one only when its key is present.
 */
package com.prirofen.akapp.activity.discover;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * Binder 默认实现类
 */
public class DiscoverSearchActivityBinder implements IRouteBinder {

	/**
	 * The same keys the router's builder writes as extras.
	 */
	private static final String keyword = "keyword";
	private static final String index = "index";
	private static final String showMaterial = "showMaterial";


	@Override
	public void bind(Object target, Bundle parameters) {
		com.prirofen.akapp.activity.discover.DiscoverSearchActivity discoverSearchActivity = (com.prirofen.akapp.activity.discover.DiscoverSearchActivity)target;
		// With no Bundle, or with a key missing, the field keeps its default: null, 0 or false.
		if(parameters == null){
			return;
		}
		if(parameters.containsKey(keyword)) {
			discoverSearchActivity.keyword = parameters.getString(keyword);
		}

		if(parameters.containsKey(index)) {
			discoverSearchActivity.index = parameters.getInt(index);
		}

		if(parameters.containsKey(showMaterial)) {
			discoverSearchActivity.showMaterial = parameters.getBoolean(showMaterial);
		}
	}

}
