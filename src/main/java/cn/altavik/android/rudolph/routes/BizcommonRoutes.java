/*
 * Registers a login-expired screen and a common service with Rudolph from register(); init() is
 * empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.AkcCommon;
import com.bridalix.akc.common.AkcLoginExpiredActivity;

public class BizcommonRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // The screen gets a camelCase path, /loginExpired, unlike the snake_case screen paths in
        // other tables.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(AkcLoginExpiredActivity.class)
                          .url("/loginExpired")
                          .build());
        // The service path is the target's fully qualified class name in lower case.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(AkcCommon.class)
                          .url("/com.bridalix.akccommon")
                          .build());
    }
}
