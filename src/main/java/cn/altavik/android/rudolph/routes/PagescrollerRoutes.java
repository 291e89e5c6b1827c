/*
 * Route table that registers an ACTIVITY route rather than a service, so
 * /page_scroll/pagescrolleractivity resolves to a page scroller activity class named by a string.
 * Rudolph receives it in register, and init is empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class PagescrollerRoutes implements IRouteTable {
    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.routeType(RouteType.ACTIVITY);
        builder.target("com.welrerio.lib.pagescroller.PageScrollerActivity");
        builder.url("/page_scroll/pagescrolleractivity");

        
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
