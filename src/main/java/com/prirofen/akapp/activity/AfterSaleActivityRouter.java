/*
 * Builder fixes the route path "/platformlackgoods" for ActivityRouter navigation.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AfterSaleActivityRouter {

	public static class Builder extends ActivityRouter.Builder<Builder> {

		Builder() {
				super("/platformlackgoods");
		}
	}
}
