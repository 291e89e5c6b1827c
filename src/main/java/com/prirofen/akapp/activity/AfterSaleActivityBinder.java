/*
 * Copies the afterSaleType and hideTab string extras from a route Bundle into matching
 * AfterSaleActivity fields.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * Binder 默认实现类
 */
public class AfterSaleActivityBinder implements IRouteBinder {

	private static final String afterSaleType = "afterSaleType";
	private static final String hideTab = "hideTab";


	@Override
	public void bind(Object target, Bundle parameters) {
		// The cast runs before the null check, so a wrong target type throws even when parameters
		// is null.
		com.prirofen.akapp.activity.AfterSaleActivity afterSaleActivity = (com.prirofen.akapp.activity.AfterSaleActivity)target;
		if(parameters == null){
			return;
		}
		// An absent key leaves the field's current value unchanged.
		if(parameters.containsKey(afterSaleType)) {
			afterSaleActivity.afterSaleType = parameters.getString(afterSaleType);
		}

		if(parameters.containsKey(hideTab)) {
			afterSaleActivity.hideTab = parameters.getString(hideTab);
		}
	}

}
