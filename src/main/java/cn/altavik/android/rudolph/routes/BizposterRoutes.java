/*
 * Adds one SERVICE route for the poster service to the Rudolph table; init() is empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.poster.AkcPosterService;

public class BizposterRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Follows the /akc/service/ path scheme used by the account and channel services, not the
        // class-name paths.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(AkcPosterService.class)
                          .url("/akc/service/poster")
                          .build());
    }
}
