package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table with two SERVICE entries. Each uses its own fresh builder, so nothing set for the
 * writer entry leaks into the logger entry.
 */
public class LoggerRoutes implements IRouteTable {
    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.i(RouteType.SERVICE);
        builder.j("com.welrerio.log.LoggerWriter");
        builder.h("/akc/logger/writer");

        
        Rudolph.b(builder.a());

        RouteInfo.Builder loggerBuilder = new RouteInfo.Builder();
        loggerBuilder.i(RouteType.SERVICE);
        loggerBuilder.j("com.welrerio.log.Logger");
        loggerBuilder.h("/akc/logger");

        Rudolph.b(loggerBuilder.a());
    }

    @Override
    public void init(Context context) {

    }

}
