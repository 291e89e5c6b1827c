/*
 * Holds a route builder for the page scroller path, with a package-private constructor.
 */
package com.welrerio.lib.pagescroller;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class PageScrollerActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {

    	Builder() {
    		super("/page_scroll/pagescrolleractivity");
    	}
    }
}
