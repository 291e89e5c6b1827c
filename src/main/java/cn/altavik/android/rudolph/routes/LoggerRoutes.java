/*
 * Route table whose register builds two SERVICE RouteInfo entries, /akc/logger/writer and
 * /akc/logger, each pointing at a logger class named by a string, and adds them to Rudolph in that
 * order. Each route gets its own Builder. init is empty, so all of the work happens in register.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class LoggerRoutes implements IRouteTable {
    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.routeType(RouteType.SERVICE);
        builder.target("com.welrerio.log.LoggerWriter");
        builder.url("/akc/logger/writer");

        
        Rudolph.addRoute(builder.build());

        RouteInfo.Builder loggerBuilder = new RouteInfo.Builder();
        loggerBuilder.routeType(RouteType.SERVICE);
        loggerBuilder.target("com.welrerio.log.Logger");
        loggerBuilder.url("/akc/logger");

        Rudolph.addRoute(loggerBuilder.build());
    }

    @Override
    public void init(Context context) {

    }

}
