/*
 * Registers a single service route with Rudolph that maps /im/akc/service/db to the DBService
 * class. init does nothing, so register alone adds the route.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.akc.db.DBService;

public class ImakcdbRoutes implements IRouteTable{
    public ImakcdbRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Registered as RouteType.SERVICE with no declared extras, unlike the activity routes that
        // carry typed arguments.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(DBService.class)
                                                .url("/im/akc/service/db")
                                                .build());
    }
}
